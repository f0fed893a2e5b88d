/*
 * Wraps a Baidu PoiSearch and holds the place the user picked for navigation. searchInCity sends a
 * keyword query for one city, and the results go to the listener passed to initSearch. The caller
 * stores the chosen PoiInfo, and getBNRoutePlanNodeList turns it and the current location into a
 * start-and-end route for the navigation SDK.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager;

import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class DriveMapSearchNavHelper {
    private static final String TAG = DriveMapSearchNavHelper.class.getSimpleName();
    private PoiInfo selectPoiInfo;
    /**
     * Created with the helper and released in onDestroy, so no search should run after onDestroy.
     */
    private PoiSearch mPoiSearch = PoiSearch.newInstance();

    public void initSearch(
            OnGetPoiSearchResultListener onGetPoiSearchResultListener
    ){
        // Results arrive only through this listener, so set it before calling searchInCity.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
    }
    public void onDestroy(){
        mPoiSearch.destroy();
    }

    // 检索方法
    public void searchInCity(String cityName,String placeName){
        // pageNum(0) asks for the first page of results only.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(cityName).keyword(placeName).pageNum(0));
    }

    public PoiInfo getSelectPoiInfo(){
        return selectPoiInfo;
    }
    public void setSelectPoiInfo(PoiInfo poiInfo){
        this.selectPoiInfo = poiInfo;
    }

    public void removePoiInfo(){
        selectPoiInfo = null;
    }

    // 起点为当前位置, 终点为选中的地点
    public List<BNRoutePlanNode> getBNRoutePlanNodeList(UniversalLocation location) {
        // Returns an empty list, never null, when either end of the route is missing.
        if(null == location || null == selectPoiInfo) return new ArrayList<>();
        BNRoutePlanNode drivePlanNode = new BNRoutePlanNode.Builder()
                .longitude(location.getLongitude())
                .latitude(location.getLatitude())
                .build();

        BNRoutePlanNode destinationNode = new BNRoutePlanNode.Builder()
                .longitude(selectPoiInfo.location.longitude)
                .latitude(selectPoiInfo.location.latitude)
                .build();

        List<BNRoutePlanNode> list = new ArrayList<>();
        // Order matters: the start node comes first, then the destination.
        list.add(drivePlanNode);
        list.add(destinationNode);
        return list;
    }


}
