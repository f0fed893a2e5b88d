/*
 * Lets the user pick an address on a Baidu map and returns it to the calling screen. When a map
 * move finishes, the new center is reverse geocoded; the nearby POIs fill the list and the first
 * POI's name fills the text field. Typing in the field runs a paged POI search in the device's
 * city, which fills the list and pans the map. A Handler polls every second until the location
 * service has a recent location, then centers on it. The flags isEdittext and is_putedittext stop
 * the map and the text field from setting off each other's searches, and tapping a list item
 * returns its data with result code 5.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.main_map.adapter.NewMyDataAddressAdapter;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerex.oklib.view.CommonToolBar;

import java.util.ArrayList;
import java.util.List;

public class ScanOrderDataAddressActivity extends BaseAppActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, View.OnClickListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private MapStatusUpdate mapStatusUpdate;
    /**
     * keyWord is the current search text or chosen POI name; getAddress keeps the last
     * reverse-geocoded address and is returned as "addressDeatil".
     */
    private String keyWord = "", getAddress;
    private ListView listView;


    private EditText activity_mydata_getaddress_et;
    private ImageView mydata_getaddress_btn;

    private LatLng post_location;
    /**
     * Set to true when a list item is chosen; because it is static, its value is shared by every
     * instance of this screen.
     */
    public static boolean if_select;
    private GeoCoder mSearch = null;    // 搜索模块，用来做位置和地址之间的搜索,根搜索详细信息就的。
    private PoiSearch mPoiSearch = null;
    private RecyclerView recyclerView;
    private NewMyDataAddressAdapter adapter;

    View hear_view;
    private List<PoiInfo> poiInfos;
    /**
     * Handler message codes: GET_LOCATION_AGAIN recenters on the device location, and
     * GET_SELECTION_ADDRESS recenters on post_location with keyWord.
     */
    private final int GET_LOCATION_AGAIN = 100086;
    private final int GET_SELECTION_ADDRESS = 66346;
    /**
     * Set to true by a keyword search so that the next finished map move (the pan to the first
     * search result) skips reverse geocoding and keeps the search list; that move clears it.
     */
    private boolean isEdittext;
    /**
     * POI search page number; a new keyword or a reverse geocode resets it to 0, and each
     * load-more adds 1.
     */
    private int load_index = 1;
    private CommonToolBar tb_toolbar;
    private String latitude;
    private String longitude;
    private String name;
    private String address;
    private String city;

    private boolean if_drag = false;// 判断地图是否滑动了
    /**
     * True for 1000 ms after a reverse geocode writes the text field, so the TextWatcher does not
     * start a POI search for that text.
     */
    private boolean is_putedittext;
    private UniversalLocation recentLocation;


    public ScanOrderDataAddressActivity() {
    }

    @Override
    protected void initView() {


        activity_mydata_getaddress_et = (EditText) findViewById(R.id.activity_mydata_getaddress_et);
        mydata_getaddress_btn = (ImageView) findViewById(R.id.mydata_getaddress_btn);
        tb_toolbar = (CommonToolBar) findViewById(com.util.lib.R.id.tb_toolbar);

        // Can be null if the location service has no fix yet; the GET_LOCATION_AGAIN handler then
        // polls for one.
        recentLocation = MainLocationService.INSTANCE.getRecentLocation();

        poiInfos = new ArrayList<>();

        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener((view) -> {
                    finish();
                })
                .setCenterTitle("选择地址", 20, com.ysr.citypicker.R.color.white)
                .isShowRightView(false);

        cityName = getIntent().getStringExtra("city");
        // Latitude 0 means "no position" in this class, so initMapView sees this value and centers
        // on the device location instead.
        post_location = new LatLng(0, 0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new NewMyDataAddressAdapter(R.layout.recyview_item_mydataaddress);
        recyclerView.setAdapter(adapter);

        // Load-more asks for the next page of the current keyword search.
        adapter.setOnLoadMoreListener(() -> loadMoreAddress());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                LogUtil.loge("TAG", "position==" + position);
                // Before reaching the adapter, poiInfos has its duplicates removed in place by
                // delRepeat, so list positions index the same rows that are shown.
                PoiInfo addreInfo = poiInfos.get(position);
                keyWord = addreInfo.name;
                activity_mydata_getaddress_et.setText(keyWord);
                activity_mydata_getaddress_et.setSelection(keyWord.length());

                post_location = addreInfo.location;
                MapStatus mMapStatus = new MapStatus.Builder().zoom(18)
                        .target(post_location).build();
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                if_select = true;
                // Returns the tapped POI right away; the mapStatusUpdate built above is never
                // animated because the activity finishes.
                rightBtnFinish(addreInfo);

            }
        });
        initMapView();
        initListener();
    }

    private String cityName;


    /**
     * 向上一个界面传值
     */
    private void rightBtnFinish(PoiInfo locationInfo) {
        latitude = String.valueOf(locationInfo.location.latitude);
        longitude = String.valueOf(locationInfo.location.longitude);
        name = locationInfo.name;
        address = locationInfo.address;
        city = locationInfo.city;

        Intent resultStr = new Intent();
        // String concatenation turns a null keyWord into the text "null" rather than a missing
        // extra.
        resultStr.putExtra("result", "" + keyWord);
        resultStr.putExtra("latitude", latitude);
        resultStr.putExtra("longitude", longitude);
        resultStr.putExtra("name", name);
        resultStr.putExtra("address", address);
        resultStr.putExtra("city", city);
        resultStr.putExtra("addressDeatil", getAddress);
        // The caller receives result code 5; coordinates are sent as strings made by
        // String.valueOf.
        setResult(5, resultStr);
        finish();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_SELECTION_ADDRESS:
                    // Recenters on the selected place only when both a keyword and a location
                    // exist; otherwise it falls back to polling for the device location after 1000
                    // ms.
                    if (!TextUtils.isEmpty(keyWord) && post_location != null) {
                        System.out.println("---GET_SELECTION_ADDRESS---------");
                        activity_mydata_getaddress_et.setText(keyWord);
                        activity_mydata_getaddress_et.setSelection(keyWord.length());

                        MapStatus mMapStatus = new MapStatus.Builder().zoom(18)
                                .target(post_location).build();
                        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);
                    } else {
                        System.out.println("---GET_SELECTION_ADDRESS-------1--");
                        handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                    }
                    break;

                // Recenters on the last device location and shows its address. It retries every
                // 1000 ms while recentLocation is null, reading it again from the location service
                // on each try.
                case GET_LOCATION_AGAIN:
                    if (recentLocation == null) {
                        recentLocation = MainLocationService.INSTANCE.getRecentLocation();
                    }
                    if (recentLocation != null) {
                        post_location = new LatLng(recentLocation.getLatitude(), recentLocation.getLongitude());
                        keyWord = recentLocation.getAddress();
                        if (keyWord != null) {
                            activity_mydata_getaddress_et.setText(keyWord);
                            activity_mydata_getaddress_et.setSelection(keyWord.length());
                        }

                        MapStatus mMapStatus = new MapStatus.Builder().zoom(18)
                                .target(post_location).build();
                        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                    }
                    break;

            }
        }
    };

    private void initMapView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.removeViewAt(1);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        mBaiduMap = mMapView.getMap();

        //设置私有化地图
        String mCustomStylePath = PhoneUtil.getCustomStyleFilePath(context);
        mMapView.setMapCustomStylePath(mCustomStylePath);
        mMapView.setMapCustomStyleEnable(true);

        MapStatus mMapStatus = null;
        // Any latitude of 0 or below counts as no target; with the (0,0) set in initView, the else
        // branch runs and centers on recentLocation.
        if (post_location.latitude > 0) {
            mMapStatus = new MapStatus.Builder().zoom(18)
                    .target(post_location).build();// 设置地图缩放级别
            handler.sendEmptyMessage(GET_SELECTION_ADDRESS);
        } else {
            if (recentLocation != null) {
                post_location = new LatLng(recentLocation.getLatitude(), recentLocation.getLongitude());
                mMapStatus = new MapStatus.Builder().zoom(18)
                        .target(post_location).build();// 设置地图缩放级别
                // keyWord starts as "", so the handler message is sent at once to put the device
                // address in the field.
                if (TextUtils.isEmpty(keyWord)) {
                    handler.sendEmptyMessage(GET_LOCATION_AGAIN);
                }
            } else {
                handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                // Without a location, only the zoom is set; the polling message will recenter the
                // map once a fix arrives.
                mMapStatus = new MapStatus.Builder().zoom(18).build();// 设置地图缩放级别
            }
        }
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // 经纬度变化时触发
                if_drag = true;
                LatLng ptCenter = arg0.target; // 获取移动后地图中心点的地理坐标
                if (ptCenter != null) {
                    post_location = ptCenter;
                    // Skips the reverse geocode when the move came from a keyword result, so the
                    // search list is not replaced by nearby POIs.
                    if (!isEdittext) {
                        search(ptCenter);
                    }
                    isEdittext = false;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }
        });
        initSearch();
    }

    private void changeMapLocation(LatLng latLng) {
        // The latitude > 0 guard ignores both (0,0) and southern-hemisphere points; for example,
        // latitude 31.2 animates, while 0 or -5 leaves the map where it is.
        if (mMapView != null && mBaiduMap != null && latLng.latitude > 0) {
            MapStatus mMapStatus = new MapStatus.Builder().zoom(18)
                    .target(latLng).build();// 设置地图缩放级别
            mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);
        }
    }


    private void initSearch() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);// 绑定
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        activity_mydata_getaddress_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // An empty field (for example after clearing it) starts no search.
                int a = s.length();
                if (a <= 0) {
                    return;
                }
                if_drag = false;
                if (!if_drag && !is_putedittext) {
                    // Only a changed keyword resets the page to 0; the same text searches again at
                    // the current page.
                    if (keyWord == null || !keyWord.equals("" + s)) {
                        keyWord = s.toString();
                        load_index = 0;
                    }

                    serarch(keyWord);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Reverse geocodes the starting center once, so the list has nearby POIs before any move
        // or typing.
        if_drag = true;
        search(post_location);
    }

    /**
     * textview的数据发生改变就进行查询
     **/
    private void serarch(String key) {
        // Set before the early returns, so the next finished map move skips reverse geocoding even
        // if no search is sent.
        isEdittext = true;
        if_drag = false;
        if (post_location == null)
            return;
        if (TextUtils.isEmpty(key)) {
            showToast("网络异常");
            return;
        }
        if (recentLocation != null) {
            // The search is limited to the device's city and runs only when recentLocation exists;
            // load_index selects the result page.
            mPoiSearch.searchInCity((new PoiCitySearchOption()).city(recentLocation.getCity()).keyword(key).pageNum(load_index));
        }
    }

    private void search(LatLng center) {
        // Reverse geocode results replace the list, so paging starts again from 0.
        load_index = 0;
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(center));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    //地图中心点反查得到的地址和附近位置
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        LogUtil.loge(TAG, "result.getAllPoi()==" + reverseGeoCodeResult.status);
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("未查到地址");
            return;
        }
        if (reverseGeoCodeResult != null) {
            // Results with an empty POI list leave the field and the list as they were.
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                keyWord = reverseGeoCodeResult.getPoiList().get(0).name;
                getAddress = reverseGeoCodeResult.getAddress();
                // 默认输入地址之后会返回相应的经纬度，如果手动拖动地图后会选择第一个经纬度就是 收索反地址有关
                if (!isEdittext) {
                    is_putedittext = true;
                    activity_mydata_getaddress_et.setText(keyWord);
                    activity_mydata_getaddress_et.setSelection(keyWord.length());
                    // The 1000 ms delay covers the TextWatcher callback that the setText above
                    // triggers, and then lets typing search again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            is_putedittext = false;
                        }
                    }, 1000);
                }
                if_drag = false;
                poiInfos.clear();
                //该位置所对应的城市返回
                city = reverseGeoCodeResult.getAddressDetail().city;
                //对应的列表信息列表poilist的内容是附近的位置
                poiInfos.addAll(reverseGeoCodeResult.getPoiList());
                initNearAddressAdapter();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending polling messages so they cannot run against the destroyed map.
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        mSearch.destroy();
        mPoiSearch.destroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_mydata_address;
    }

    public void initListener() {
        mydata_getaddress_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydata_getaddress_btn:
                handler.sendEmptyMessage(GET_LOCATION_AGAIN);
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        LogUtil.loge(TAG, "result.getAllPoi()==" + poiResult.getAllPoi());
        // A not-found result ends load-more, so no further pages are requested.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            adapter.loadMoreEnd();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Page 0 replaces the list, and later pages are added after the existing rows.
            if (load_index == 0) {
                poiInfos.clear();
            }
            poiInfos.addAll(poiResult.getAllPoi());
            adapter.loadMoreComplete();
            initNearAddressAdapter();
            // Pans to the first result only while the field has non-blank text; isEdittext is
            // still true, so this pan does not trigger a reverse geocode.
            LatLng Addre = poiResult.getAllPoi().get(0).location;
            if (Addre != null && activity_mydata_getaddress_et.getText().toString().trim().length() > 0) {
                changeMapLocation(Addre);
            }
        }
        // An ambiguous keyword marks the load-more as failed in the adapter.
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private void initNearAddressAdapter() {
        adapter.setNewData(delRepeat(poiInfos));
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every later entry whose name equals an earlier one, in place, and returns the same
     * list. j runs downward, so a removal never shifts the entries still to be checked. Example:
     * names [A,B,A,C,B]: i=0 removes index 2 to give [A,B,C,B], then i=1 removes index 3 to give
     * [A,B,C].
     */
    public static List<PoiInfo> delRepeat(List<PoiInfo> accounts) {
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size() - 1; i++) {
                for (int j = accounts.size() - 1; j > i; j--) {
                    if (accounts.get(j).name.equals(accounts.get(i).name)) {
                        accounts.remove(j);
                    }
                }
            }
        }
        return accounts;
    }

    private void loadMoreAddress() {
        // Moves to the next page and repeats the keyword search with it.
        load_index = load_index + 1;
        serarch(keyWord);
    }
}
