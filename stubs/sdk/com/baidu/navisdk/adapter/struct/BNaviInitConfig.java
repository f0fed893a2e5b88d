// Stand-in for the Baidu Navigation SDK's BNaviInitConfig (not served by any registry): engine init settings.
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class BNaviInitConfig {
    public String appFolderName, sdcardRootPath;
    public IBaiduNaviManager.INaviInitListener listener;

    public static class Builder {
        private final BNaviInitConfig c = new BNaviInitConfig();

        public Builder appFolderName(String v) { c.appFolderName = v; return this; }

        public Builder sdcardRootPath(String v) { c.sdcardRootPath = v; return this; }

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener l) { c.listener = l; return this; }

        public BNaviInitConfig build() { return c; }
    }
}
