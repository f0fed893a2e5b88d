// Stand-in for the Baidu Navigation SDK's IBNaviViewListener (not served by any registry): clicks on the navigation view.
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    enum Action { }

    void onMapMoved();

    void onMapClicked(double x, double y);

    void onMainInfoPanCLick();

    void onNaviTurnClick();

    void onNaviSettingClick();

    void onBottomBarClick(Action action);

    void onNaviBackClick();

    void onFloatViewClicked();

    void onRefreshBtnClick();

    void onZoomLevelChange(int level);

    void onFullViewWindowClick(boolean show);

    void onFullViewButtonClick(boolean show);
}
