/*
 * Shows the offline city map packages of the Baidu map SDK as a list, where each row can be
 * downloaded, paused, resumed or deleted. initView creates and initializes MKOfflineMap, loads the
 * packages the SDK already holds, on first launch adds four preset cities through the same search
 * path, and then builds the adapter. Every row is one MapDownLoadBean in the shared citys list,
 * and its status code picks the row's text and buttons. Button clicks drive the SDK and change the
 * status, and SDK progress callbacks update ratio and status before the list refreshes. EventBus
 * is registered in initView and unregistered in onDestroy, where the SDK object is also destroyed.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.FirstEvent;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.widget.BoundEditText;
import com.evmevik.driver.widget.XListView;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.MapDownLoadBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百度地图离线
 */
public class BaiDuOffLineActivity extends BaseAppActivity implements View.OnClickListener, MKOfflineMapListener {

    /**
     * Also used as the EventBus message text, which onDataSynEvent matches and the delete path
     * posts.
     */
    private final static String TAG = BaiDuOffLineActivity.class.getSimpleName();
    /**
     * These view fields are filled by BaiDuOffLineActivity_ViewBinding and set back to null by its
     * unbind.
     */
    CommonToolBar tbToolbar;
    TextView btnSearch;
    BoundEditText etSearchKeyword;
    XListView cityLs;
    TextView versionTv;

    /**
     * Created in initView and destroyed and nulled in onDestroy; getDownloadMap, serch and the row
     * buttons all call it.
     */
    private MKOfflineMap mOffline = null;

    /**
     * Holds the latest searchCity result; only a result with exactly one record is used.
     */
    private ArrayList<MKOLSearchRecord> mKOLSearchRecords;

    private Object downloadMap;

    private CityAdapter ca;

    /**
     * Backing list for CityAdapter, where the list index is the row position; serch,
     * getDownloadMap, the progress callback and the row buttons all change it.
     */
    private final ArrayList<MapDownLoadBean> citys = new ArrayList<>();

    /**
     * Row status codes: the down button moves NODOWNLOAD, DOWNLOADPAUSE or UPDATE to DOWNING and
     * DOWNING to DOWNLOADPAUSE, and a progress ratio of 100 sets DOWNLOADED.
     */
    private final int NODOWNLOAD = 0;//没有下载

    private final int DOWNING = 1;// 正在下载

    private final int DOWNLOADED = 2;//已下载

    /**
     * Also given at startup to packages the SDK reports as less than 100 percent done.
     */
    private final int DOWNLOADPAUSE = -1;//暂停

    private final int UPDATE = 3;//更新

    @Override
    protected void initVariable() {
        super.initVariable();
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_offine;
    }

    /**
     * Runs on the main thread and refreshes the list when the event message is TAG, which is the
     * event the delete confirmation posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(FirstEvent event) {
        if (event.getMsg() == TAG) {
            initAdapter();
        }
    }

    @Override
    protected void initView() {

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        versionTv.setText(PhoneUtil.getVersionName(this));
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("离线地图", 20, R.color.white);

        // The SDK must be initialized before getDownloadMap and the city seeding, because both
        // query it; passing this makes onGetOfflineMapState receive the callbacks.
        mOffline = new MKOfflineMap();
        mOffline.init(this);

        cityLs.setPullLoadEnable(false);
        cityLs.setPullRefreshEnable(false);
        // Existing packages are loaded first, so a preset city already on the device is dropped by
        // the duplicate check in serch.
        getDownloadMap();
        // First-launch seeding: each preset city that has exactly one search match is added as
        // NODOWNLOAD, and the flag is saved afterwards, so later launches skip this block even if
        // a city was not found.
        if (!SharedPreferencesUtil.getBoolean(this, "offline", false)) {
            addCity("广州");
            addCity("深圳");
            addCity("杭州");
            addCity("佛山");
            SharedPreferencesUtil.saveBoolean(this, "offline", true);
        }

        // Creates the adapter even when citys is empty, so later notifyDataSetChanged calls have a
        // target.
        initAdapter();

        btnSearch.setOnClickListener(this);

    }

    private void addCity(String cityName) {
        serch(cityName);
    }

    /**
     * Empty input is ignored silently, and a name that is already listed returns silently. A null
     * result, no matches or several matches all show the not-found toast.
     */
    private void serch(String cityListName) {
        if (!TextUtils.isEmpty(cityListName)) {
            mKOLSearchRecords = mOffline.searchCity(cityListName);
            if (mKOLSearchRecords != null && mKOLSearchRecords.size() == 1) {
                //判断有没有重复
                if (filtrationCityName(mKOLSearchRecords.get(0).cityName)) {
                    return;
                }
                MapDownLoadBean mapDownLoadBean = new MapDownLoadBean();
                mapDownLoadBean.setCityID(mKOLSearchRecords.get(0).cityID);
                mapDownLoadBean.setCityName(mKOLSearchRecords.get(0).cityName);
                mapDownLoadBean.setRatio("0");
                mapDownLoadBean.setStatus(NODOWNLOAD);
                // The size is shown through formatDataSize, which reads it as bytes.
                mapDownLoadBean.setSize((int) mKOLSearchRecords.get(0).dataSize);
                citys.add(mapDownLoadBean);
                initAdapter();
            } else {
                showToast("找不到您输入的地址：" + cityListName);
            }
        }
    }

    //过滤重复数据
    private boolean filtrationCityName(String cityName) {
        for (MapDownLoadBean mapDownLoadBean : citys) {
            if (cityName.equals(mapDownLoadBean.getCityName()))
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.evmevik.driver.activity.R.id.btn_search) {
            serch(etSearchKeyword.getText().toString());
        }
    }

    /**
     * Type 0 carries a city ID in state; the matching row takes the SDK ratio while it is below
     * 100 and becomes DOWNLOADED at 100. Type 6 is only logged, and other types are ignored.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        LogUtil.loge("type--------------" + type + "-----state-----" + state);
        switch (type) {
            case 0:
                //下载进度更新，state 为城市 id
                MKOLUpdateElement mkolUpdateElement = mOffline.getUpdateInfo(state);
                LogUtil.loge("离线地图的样式" + state);
                if (mkolUpdateElement != null) {
                    for (MapDownLoadBean mapDownLoadBean : citys) {
                        if (mapDownLoadBean.getCityID() == state) {
                            // For example, ratio 45 stores "45", which a DOWNING row shows as
                            // "45%". Ratio 100 changes only the status, so the ratio text keeps
                            // its last value.
                            if (mkolUpdateElement.ratio < 100) {
                                mapDownLoadBean.setRatio("" + mkolUpdateElement.ratio);
                            } else {
                                mapDownLoadBean.setStatus(DOWNLOADED);
                            }
                            initAdapter();
                        }
                    }
                }
                break;

            case 6:
                //新增离线包
                LogUtil.loge("OfflineDemo" + String.format("add offlinemap num:%d", state));
                break;
        }
    }

    /**
     * Builds one row for each package the SDK knows, with the status taken from its ratio; a null
     * or empty result leaves citys unchanged.
     */
    private void getDownloadMap() {
        ArrayList<MKOLUpdateElement> mkolUpdateElements = mOffline.getAllUpdateInfo();
        if (mkolUpdateElements == null || mkolUpdateElements.size() == 0)
            return;
        for (MKOLUpdateElement mkolUpdateElement : mkolUpdateElements) {
            MapDownLoadBean mapDownLoadBean = new MapDownLoadBean();
            mapDownLoadBean.setCityID(mkolUpdateElement.cityID);
            mapDownLoadBean.setCityName(mkolUpdateElement.cityName);
            //下载过但是没有下载完成
            if (mkolUpdateElement.ratio < 100) {
                mapDownLoadBean.setStatus(DOWNLOADPAUSE);
            } else {
                mapDownLoadBean.setStatus(DOWNLOADED);
            }
            mapDownLoadBean.setRatio("" + mkolUpdateElement.ratio);
            citys.add(mapDownLoadBean);
            initAdapter();
        }

    }

    /**
     * The first call creates and attaches the adapter, and later calls only notify it, so it is
     * safe to call repeatedly, including once per row in getDownloadMap.
     */
    private void initAdapter() {
        if (ca == null) {
            ca = new CityAdapter(this);
            cityLs.setAdapter(ca);
        } else {
            ca.notifyDataSetChanged();
        }
    }

    /**
     * Reads the outer citys list directly, so any change to it needs initAdapter or
     * notifyDataSetChanged to become visible.
     */
    private class CityAdapter extends BaseAdapter {

        private final SparseArray<View> mapView = new SparseArray<>();
        private Context context;

        public CityAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(BaiDuOffLineActivity.this);
        }

        @Override
        public int getCount() {
            return citys == null ? 0 : citys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private LayoutInflater inflater;
        /**
         * Gets every holder created in getView; entries are only appended.
         */
        private final List<Model> models = new ArrayList<>();

        /**
         * Fills one row from citys at this position and attaches new click listeners on every
         * call, each capturing this position's bean.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Model model = null;
            convertView = mapView.get(position);
            final MapDownLoadBean mapDownLoadBean = citys.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(com.evmevik.driver.activity.R.layout.offline_item, null);
                model = new Model();
                model.name = (TextView) convertView.findViewById(com.evmevik.driver.activity.R.id.name);
                model.jd = (TextView) convertView.findViewById(com.evmevik.driver.activity.R.id.jd);
                model.down = (Button) convertView.findViewById(com.evmevik.driver.activity.R.id.down);
                model.remove = (Button) convertView.findViewById(com.evmevik.driver.activity.R.id.remove);

                model.remove.setId(position);
                model.down.setId(position);
                convertView.setTag(model);

                models.add(model);

            } else {
                model = (Model) convertView.getTag();
            }

            model.name.setText(mapDownLoadBean.getCityName() + "");
            // Example: a NODOWNLOAD row of 2,500,000 bytes shows "2.4M" with download enabled and
            // delete disabled; a DOWNLOADED row disables download instead.
            if (mapDownLoadBean.getStatus() == NODOWNLOAD) {
                model.jd.setText(formatDataSize(mapDownLoadBean.getSize()));
                model.down.setText("下载");
                model.remove.setEnabled(false);
                model.down.setEnabled(true);
            } else if (mapDownLoadBean.getStatus() == DOWNING) {
                model.jd.setText(mapDownLoadBean.getRatio() + "%");
                model.down.setText("暂停");
                model.remove.setEnabled(true);
                model.down.setEnabled(true);
            } else if (mapDownLoadBean.getStatus() == DOWNLOADED) {
                model.jd.setText("安装完成");
                model.down.setText("已下载");
                model.remove.setEnabled(true);
                model.down.setEnabled(false);
            } else if (mapDownLoadBean.getStatus() == DOWNLOADPAUSE) {
                model.jd.setText(mapDownLoadBean.getRatio() + "%");
                model.down.setText("继续下载");
                model.down.setEnabled(true);
                model.remove.setEnabled(true);
            } else if (mapDownLoadBean.getStatus() == UPDATE) {//更新
                model.jd.setText(mapDownLoadBean.getRatio() + "%");
                model.down.setText("更新");
                model.down.setEnabled(true);
                model.remove.setEnabled(true);
            }
            // Delete asks for confirmation, and a which of 0 counts as yes. If the SDK removes the
            // package, the row leaves citys and an event with TAG is posted. In both cases the
            // captured bean is then reset to NODOWNLOAD with ratio "0" and the list refreshes.
            model.remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.create(context, "温馨提示", "离线地图可节省您的流量，是否还删除？",
                            "是", "否", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        int cityId = mapDownLoadBean.getCityID();
                                        boolean isRemove = mOffline.remove(cityId);
                                        if (isRemove) {
                                            DialogUtil.toast(BaiDuOffLineActivity.this, "删除成功", Toast.LENGTH_SHORT);
                                            citys.remove(citys.get(position));
                                            //通知其他页面刷新
                                            EventBus.getDefault().post(new FirstEvent(TAG, FirstEvent.TYPE_FRUSH));
                                            ca.notifyDataSetChanged();
                                        } else {
                                            DialogUtil.toast(BaiDuOffLineActivity.this, "地图不存在", Toast.LENGTH_SHORT);
                                        }
                                        mapDownLoadBean.setRatio("0");
                                        mapDownLoadBean.setStatus(NODOWNLOAD);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });

            // A city ID of -1 shows the not-supported toast. Start or resume switches the row to
            // DOWNING and pause switches it to DOWNLOADPAUSE, while DOWNLOADED only toasts and
            // returns without a refresh.
            model.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cityId = mapDownLoadBean.getCityID();
                    int status = mapDownLoadBean.getStatus();

                    if (cityId != -1) {
                        switch (status) {
                            case NODOWNLOAD: // 开始下载
                            case DOWNLOADPAUSE: // 继续下载
                            case UPDATE: // 更新地图
                                mOffline.start(cityId);
                                LogUtil.loge("已经下载百度地图--------------------------------" + cityId);
                                mapDownLoadBean.setStatus(DOWNING);
                                break;
                            case DOWNING: // 暂停下载
                                mOffline.pause(cityId);
                                mapDownLoadBean.setStatus(DOWNLOADPAUSE);
                                break;
                            case DOWNLOADED:
                                DialogUtil.toast(BaiDuOffLineActivity.this, "已经下载", Toast.LENGTH_SHORT);
                                return;
                        }
                        notifyDataSetChanged();

                    } else {
                        DialogUtil.toast(BaiDuOffLineActivity.this, " 不支持离线", Toast.LENGTH_SHORT);
                    }

                }
            });

            return convertView;
        }

        class Model {
            public TextView name;
            public TextView jd;
            public Button down;
            public Button remove;
        }
    }

    /**
     * 转换文件大小
     */
    public String formatDataSize(int size) {
        // Integer division below one mebibyte gives whole kilobytes: 512000 gives "500K" and any
        // size under 1024 gives "0K". Sizes from 1048576 bytes up get one decimal place, so
        // 1048576 gives "1.0M".
        if (size < 1024 * 1024) {
            return String.format("%dK", size / 1024);
        } else {
            return String.format("%.1fM", size / (1024 * 1024.0));
        }
    }

    /**
     * Unregistering here matches the registration in initView; nulling mOffline keeps a destroyed
     * SDK object from being reused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mOffline != null) {
            mOffline.destroy();
            mOffline = null;
        }
    }
}
