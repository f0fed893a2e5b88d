/*
 * Connects DriveActivity's views to its fields and click handling, and undoes this on unbind. The
 * constructor finds each view by resource id under the given root and stores it in the activity's
 * field. For nine views it also attaches a debouncing listener that forwards the click to
 * onViewClicked, and keeps those views in its own fields. unbind clears the activity's fields and
 * removes those listeners, after which this binding cannot be used again.
 */
package com.evmevik.driver.z_new_entry.activity.drive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.baidu.mapapi.map.MapView;
import com.callerex.oklib.view.CommonToolBar;

public final class DriveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private DriveActivity target;

    /**
     * Each view field below holds a clicked view so unbind can remove its listener, including the
     * three views that have no field in the activity.
     */
    private View viewCitySelvcet;

    private View viewCancelDaohangBtn;

    private View viewToolbar;

    private View viewCountWait;

    private View viewHideNavi;

    private View viewResumeNavi;

    private View viewDaohangBtn;

    private View viewCountStart;

    private View viewPoliceBt;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or the required lookups fail.
     */
    public DriveActivity_ViewBinding(DriveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target is final so the anonymous listeners can
     * call it.
     */
    public DriveActivity_ViewBinding(final DriveActivity target, View source) {
        this.target = target;

        // Each findRequired call throws an exception naming the quoted field when the id is not in
        // the layout; the AsType and castView forms also throw when the view has another type.
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
        target.naviContainer = Utils.findRequiredViewAsType(source, R.id.navi_container, "field 'naviContainer'", RelativeLayout.class);
        // One local is reused for every clickable view and holds it between lookup, cast and
        // listener setup.
        View view;
        view = Utils.findRequiredView(source, R.id.city_selvcet, "field 'citySelvcet' and method 'onViewClicked'");
        target.citySelvcet = Utils.castView(view, R.id.city_selvcet, "field 'citySelvcet'", TextView.class);
        viewCitySelvcet = view;
        // Debouncing drops clicks that arrive before the main thread has finished handling an
        // earlier one. Every clickable view calls the same onViewClicked, which receives the
        // clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.daohangText = Utils.findRequiredViewAsType(source, R.id.daohang_text, "field 'daohangText'", EditText.class);
        target.waitTv = Utils.findRequiredViewAsType(source, R.id.wait_tv, "field 'waitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_daohang_btn, "field 'cancelDaohangTv' and method 'onViewClicked'");
        target.cancelDaohangTv = Utils.castView(view, R.id.cancel_daohang_btn, "field 'cancelDaohangTv'", TextView.class);
        viewCancelDaohangBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.daohangList = Utils.findRequiredViewAsType(source, R.id.daohang_list, "field 'daohangList'", ListView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        // The toolbar id comes from the R class of the com.util.lib package rather than the app's
        // own R.
        view = Utils.findRequiredView(source, com.util.lib.R.id.tb_toolbar, "field 'commonToolBar' and method 'onViewClicked'");
        target.commonToolBar = Utils.castView(view, com.util.lib.R.id.tb_toolbar, "field 'commonToolBar'", CommonToolBar.class);
        viewToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.new_home_big_map, "field 'mMapView'", MapView.class);
        // countWait is both a field and a click source, so it is cast to Button and also kept in
        // viewCountWait.
        view = Utils.findRequiredView(source, R.id.count_wait, "field 'countWait' and method 'onViewClicked'");
        target.countWait = Utils.castView(view, R.id.count_wait, "field 'countWait'", Button.class);
        viewCountWait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.totalDistanceText = Utils.findRequiredViewAsType(source, R.id.count_km, "field 'totalDistanceText'", TextView.class);
        target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.count_mn, "field 'totalPriceText'", TextView.class);
        target.flagLl = Utils.findRequiredViewAsType(source, R.id.flag_ll, "field 'flagLl'", LinearLayout.class);
        target.vwaitTime = Utils.findRequiredViewAsType(source, R.id.vwait_time, "field 'vwaitTime'", TextView.class);
        target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        target.draverTv = Utils.findRequiredViewAsType(source, R.id.draver_tv, "field 'draverTv'", TextView.class);
        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
        target.destTipsView = Utils.findRequiredViewAsType(source, R.id.dest_tips, "field 'destTipsView'", ViewGroup.class);
        // maskView is kept as a plain View, so no type check is made.
        target.maskView = Utils.findRequiredView(source, R.id.search_mask, "field 'maskView'");
        view = Utils.findRequiredView(source, R.id.hide_navi, "field 'btnHideNavi' and method 'onViewClicked'");
        target.btnHideNavi = Utils.castView(view, R.id.hide_navi, "field 'btnHideNavi'", Button.class);
        viewHideNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_navi, "field 'btnResumeNavi' and method 'onViewClicked'");
        target.btnResumeNavi = Utils.castView(view, R.id.resume_navi, "field 'btnResumeNavi'", Button.class);
        viewResumeNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weather_anim = Utils.findRequiredViewAsType(source, R.id.weather_anim, "field 'weather_anim'", ImageView.class);
        // This view and the next two are looked up only to receive clicks; the activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.daohang_btn, "method 'onViewClicked'");
        viewDaohangBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.count_start, "method 'onViewClicked'");
        viewCountStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.police_bt, "method 'onViewClicked'");
        viewPoliceBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called once, after construction; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        DriveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw before it touches any field.
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs later must
        // not use them.
        target.mainContainer = null;
        target.naviContainer = null;
        target.citySelvcet = null;
        target.daohangText = null;
        target.waitTv = null;
        target.cancelDaohangTv = null;
        target.daohangList = null;
        target.versionTv = null;
        target.commonToolBar = null;
        target.mMapView = null;
        target.countWait = null;
        target.totalDistanceText = null;
        target.totalPriceText = null;
        target.flagLl = null;
        target.vwaitTime = null;
        target.serviceTv = null;
        target.draverTv = null;
        target.serviceTime = null;
        target.destTipsView = null;
        target.maskView = null;
        target.btnHideNavi = null;
        target.btnResumeNavi = null;
        target.weather_anim = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds through target; the stored view is then released.
        viewCitySelvcet.setOnClickListener(null);
        viewCitySelvcet = null;
        viewCancelDaohangBtn.setOnClickListener(null);
        viewCancelDaohangBtn = null;
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewCountWait.setOnClickListener(null);
        viewCountWait = null;
        viewHideNavi.setOnClickListener(null);
        viewHideNavi = null;
        viewResumeNavi.setOnClickListener(null);
        viewResumeNavi = null;
        viewDaohangBtn.setOnClickListener(null);
        viewDaohangBtn = null;
        viewCountStart.setOnClickListener(null);
        viewCountStart = null;
        viewPoliceBt.setOnClickListener(null);
        viewPoliceBt = null;
    }
}
