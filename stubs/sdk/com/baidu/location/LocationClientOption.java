// Stand-in for the Baidu Location SDK's LocationClientOption (not served by any registry): the options a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public int wifiCacheTimeOut;
    public boolean disableLocCache;
    boolean openGps, needAddress, enableSimulateGps, locationNotify, ignoreKillProcess;
    String coorType = "gcj02", prodName;
    LocationMode mode;

    public void setOpenGps(boolean b) { openGps = b; }

    public void setCoorType(String t) { coorType = t; }

    public void setIsNeedAddress(boolean b) { needAddress = b; }

    public void setEnableSimulateGps(boolean b) { enableSimulateGps = b; }

    /**
     * Stored only; the real option makes the client report each GPS fix as it arrives.
     */
    public void setLocationNotify(boolean b) { locationNotify = b; }

    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }

    public void setProdName(String n) { prodName = n; }

    public void setLocationMode(LocationMode m) { mode = m; }
}
