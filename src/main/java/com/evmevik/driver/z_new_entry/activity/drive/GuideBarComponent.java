/*
 * Runs the destination search bar of the drive screen. Typed text starts a POI search in the
 * selected city through the search/nav helper, and the results come back to the result listener,
 * which puts them into the list adapter. A wrapper with no POI stands for "no result". Picking a
 * row, or tapping the order-destination tip, writes that POI into the field without starting a new
 * search and asks the activity to start navigation. initGuideBarAndMapView must run after
 * construction, since the adapter and every listener are only created there; getFirstItem and
 * updatePoiInfoList depend on it.
 */
package com.evmevik.driver.z_new_entry.activity.drive;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.adapter.SearchResultAdapter;
import com.evmevik.driver.z_new_entry.activity.drive.bean.PoiWrapper;
import com.evmevik.driver.z_new_entry.activity.drive.manager.DriveMapSearchNavHelper;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuideBarComponent implements View.OnClickListener {

    private final DriveViewModel driveViewModel;
    private final View searchMask;
    private final TextView destNameTv;
    private final TextView cancelBtn;
    private final TextView citySelvcet;

    /**
     * Built by decodeDestLocation from the constructor's coordinates and address; it stays null
     * when either coordinate string is empty, and then the tip view is never made visible by the
     * watcher.
     */
    private PoiInfo mockDestPoi;//终点位置
    private final String destLat;
    private final String destLng;
    private final String destAddress;
    private final ListView daohangList;
    private final EditText daohangText;
    private final ViewGroup destTips;
    private GeoCoder coder;//地理编码
    private DriveMapSearchNavHelper searchNavHelper;
    private DriveActivity context;
    private SearchResultAdapter searchResultAdapter;
    private ViewPropertyAnimator searchMaskAnimator;

    /**
     * Non-empty text starts a search in the city shown in citySelvcet unless isItemClick is set.
     * The flag is cleared at the end of every call, so at most one change is skipped. Empty text
     * hides the cancel button and shows the order-destination tip if one exists.
     */
    private final TextWatcher guideTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            cancelBtn.setVisibility(View.VISIBLE);
            // The list stays hidden until onGetPoiResult shows it again for the new results.
            daohangList.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(editable.toString().trim())) {
                if (!driveViewModel.isItemClick){
                    destTips.setVisibility(View.GONE);
                    searchNavHelper.searchInCity(citySelvcet.getText().toString(), editable.toString());
                    // The loading drawable on the right marks a search in flight; onGetPoiResult
                    // removes it when the result arrives.
                    daohangText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wait_order_loding_aimation_list, 0);
                }
            } else {
                cancelBtn.setVisibility(View.INVISIBLE);
                if (mockDestPoi != null){
                    destTips.setVisibility(View.VISIBLE);
                }
            }
            driveViewModel.isItemClick = false;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    public GuideBarComponent(ViewGroup destTips, View searchMask, ListView lv_search, EditText daohangText, TextView cancelBtn,
                             TextView citySelvcet, DriveViewModel driveViewModel, DriveActivity context,
                             MapView mapView, DriveMapSearchNavHelper searchNavHelper, String lat, String lng,
                             String destAddress) {
        this.searchMask = searchMask;
        this.searchMask.setVisibility(View.GONE);
        this.searchMask.setOnClickListener(this);

        this.destTips = destTips;
        this.destNameTv = destTips.findViewById(R.id.dest_name);
        this.destTips.setVisibility(View.GONE);
        this.destTips.setOnClickListener(this);

        daohangList = lv_search;
        this.daohangText = daohangText;
        this.cancelBtn = cancelBtn;
        this.cancelBtn.setVisibility(View.GONE);
        this.citySelvcet = citySelvcet;

        this.driveViewModel = driveViewModel;
        this.context = context;
        this.searchNavHelper = searchNavHelper;

        this.destLat = lat;
        this.destLng = lng;
        this.destAddress = destAddress;
    }

    /**
     * decodeDestLocation must run first, because the adapter is given mockDestPoi when it is
     * constructed.
     */
    public void initGuideBarAndMapView() {
        decodeDestLocation();

        searchResultAdapter = new SearchResultAdapter(mockDestPoi);
        daohangList.setAdapter(searchResultAdapter);
        // The row-click lambda holds the activity only weakly; if it has been cleared, the POI is
        // still selected but beginNavi is skipped.
        WeakReference<DriveActivity> weakActivity = new WeakReference<>(context);
        daohangList.setOnItemClickListener((view, view1, i, l) -> {
            PoiWrapper info = searchResultAdapter.getItem(i);
            // Placeholder rows carry a null poiInfo, so a tap on a "no result" row does nothing.
            if (info.poiInfo != null) {
                onSelectPoi(info.poiInfo);
                DriveActivity activity = weakActivity.get();
                if (activity != null) {
                    activity.beginNavi();
                }
            }
        });
        searchNavHelper.initSearch(mOnGetPoiSearchResultListener);

        daohangText.addTextChangedListener(guideTextWatcher);
        daohangText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus changes no text, so the watcher is called by hand for an empty
                // field to set the cancel button and tip the same way an emptied field would.
                if (daohangText.getText().length() == 0) {
                    guideTextWatcher.afterTextChanged(daohangText.getText());
                }
                showSearchMask();
            } else {
                hideSearchMask();
                // Clearing the text runs the watcher's empty branch, which can show the tip again,
                // so the tip is hidden after setText.
                daohangText.setText("");
                destTips.setVisibility(View.GONE);
            }
        });
    }

    public void onDestroy() {
        searchNavHelper.onDestroy();
        context = null;
        daohangList.setOnItemClickListener(null);
    }

    private void showSearchMask() {
        LogUtil.loge("妈妈咪呀","显示遮罩");
        // Cancelling first stops a pending hide animation's end action from setting the mask to
        // GONE after this fade-in starts.
        if (searchMaskAnimator != null) {
            searchMaskAnimator.cancel();
        }
        // Starting at alpha 0 makes the fade-in run in full even if the mask was partway through
        // fading out.
        searchMask.setAlpha(0);
        searchMask.setVisibility(View.VISIBLE);
        searchMaskAnimator = searchMask.animate().alpha(1).setDuration(300).withEndAction(() -> searchMask.setVisibility(View.VISIBLE));
    }

    private void hideSearchMask() {
        LogUtil.loge("妈妈咪呀","隐藏遮罩");
        if (searchMaskAnimator != null) {
            searchMaskAnimator.cancel();
        }
        searchMaskAnimator = searchMask.animate().alpha(0).setDuration(300).withEndAction(() -> searchMask.setVisibility(View.GONE));
    }

    /**
     * The watcher is detached while the name is written, so the selection starts no search.
     * isItemClick stays true until the watcher next runs, and it then skips that one search.
     */
    private void onSelectPoi(PoiInfo info) {
        driveViewModel.isItemClick = true;

        daohangText.removeTextChangedListener(guideTextWatcher);
        daohangText.setText(info.name);
        daohangText.setSelection(info.name.length());
        cancelBtn.setVisibility(View.VISIBLE);

        //其他位置设置光标位置后，重新增加TextWatcher
        daohangText.addTextChangedListener(guideTextWatcher);


        driveViewModel.selectPoiInfo=true;
        searchNavHelper.setSelectPoiInfo(info);
    }

    //解码目的地位置 标尺
    private void decodeDestLocation() {
        // Without both coordinates there is no order destination; mockDestPoi stays null and the
        // tip text is not set.
        if (TextUtils.isEmpty(destLat) || TextUtils.isEmpty(destLng)) {
            return;
        }
        // Double.parseDouble throws NumberFormatException for non-numeric strings. For example,
        // "39.9" and "116.4" give LatLng(39.9, 116.4).
        LatLng latLng = new LatLng(Double.parseDouble(destLat), Double.parseDouble(destLng));
        mockDestPoi = new PoiInfo();
        mockDestPoi.location = latLng;
        mockDestPoi.name = destAddress;
        mockDestPoi.address = destAddress;
        destNameTv.setText("下单终点:"+destAddress);
    }

    /**
     * Returns null when the first row is the "no result" placeholder.
     */
    public PoiInfo getFirstItem() {
        return searchResultAdapter.getItem(0).poiInfo;
    }

    public void updatePoiInfoList(ArrayList<PoiWrapper> array) {
        searchResultAdapter.setDataList(array);
    }

    @Override
    public void onClick(View view) {
        // Tapping the tip selects the order destination and starts navigation at once.
        if (view == destTips) {
            onSelectPoi(mockDestPoi);
            context.beginNavi();
        } else if (view == searchMask) {
            // Clearing focus runs the focus listener's lost-focus path, which fades the mask out,
            // empties the field and hides the tip.
            daohangText.clearFocus();
            PhoneUtil.hideInputKeyboard(daohangText);
        }
    }

    /**
     * Each result first calls removePoiInfo on the helper and removes the loading icon. With text
     * present, the list is shown, filled with one wrapper per POI, and scrolled to the top. A null
     * result, not-found, an ambiguous keyword, any other error or an empty POI list instead gives
     * a single placeholder row.
     */
    OnGetPoiSearchResultListener mOnGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            ArrayList<PoiWrapper> wrapperArrayList = new ArrayList<>();
            // The field can be emptied while a search is running. That late result is then
            // dropped: the list is hidden and reset to one placeholder.
            if (daohangText.getText().toString().trim().isEmpty()) {
                searchNavHelper.removePoiInfo();
                daohangText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                daohangList.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                wrapperArrayList.add(new PoiWrapper());
                updatePoiInfoList(wrapperArrayList);
            } else {
                searchNavHelper.removePoiInfo();
                daohangText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                daohangList.setVisibility(View.VISIBLE);


                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    wrapperArrayList.add(new PoiWrapper());
                } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    wrapperArrayList.add(new PoiWrapper());
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //将检索结果封装为Poi信息列表
                    List<PoiInfo> list = result.getAllPoi();
                    if (list.size() > 0) {
                        for (PoiInfo info : list) {
                            wrapperArrayList.add(new PoiWrapper(info));
                        }
                    } else {
                        wrapperArrayList.add(new PoiWrapper());
                    }
                } else {
                    wrapperArrayList.add(new PoiWrapper());
                }
                updatePoiInfoList(wrapperArrayList);
                daohangList.smoothScrollToPosition(0);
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
    };
}
