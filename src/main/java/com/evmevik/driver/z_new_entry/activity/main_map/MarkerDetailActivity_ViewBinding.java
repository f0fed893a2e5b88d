/*
 * Binds MarkerDetailActivity's view fields to views in its layout by id and wires the bt_select_ll
 * click to onViewClicked, following ButterKnife's Unbinder contract. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. unbind nulls
 * every field and detaches the click listener, and may be called only once.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.CircleImageView;
import com.callerex.oklib.view.CommonRefreshLayout;
import com.callerex.oklib.view.CommonToolBar;

public class MarkerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which is how a second unbind is detected.
     */
    private MarkerDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view2131297376;

    public MarkerDetailActivity_ViewBinding(MarkerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarkerDetailActivity_ViewBinding(final MarkerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type; the quoted string describes the field in that error message.
        target.driverDetailLogoRl = Utils.findRequiredViewAsType(source, R.id.driver_detail_logo_rl, "field 'driverDetailLogoRl'", RelativeLayout.class);
        target.driverRatingBar1 = Utils.findRequiredViewAsType(source, R.id.driver_ratingBar1, "field 'driverRatingBar1'", ImageView.class);
        target.driverGradeTv1 = Utils.findRequiredViewAsType(source, R.id.driver_grade_tv1, "field 'driverGradeTv1'", TextView.class);
        target.driverGradeRl1 = Utils.findRequiredViewAsType(source, R.id.driver_grade_rl1, "field 'driverGradeRl1'", RelativeLayout.class);
        target.driverRatingBar2 = Utils.findRequiredViewAsType(source, R.id.driver_ratingBar2, "field 'driverRatingBar2'", ImageView.class);
        target.driverGradeTv2 = Utils.findRequiredViewAsType(source, R.id.driver_grade_tv2, "field 'driverGradeTv2'", TextView.class);
        target.driverGradeRl2 = Utils.findRequiredViewAsType(source, R.id.driver_grade_rl2, "field 'driverGradeRl2'", RelativeLayout.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvDrivingYears = Utils.findRequiredViewAsType(source, R.id.tv_drivingYears, "field 'tvDrivingYears'", TextView.class);
        target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_nativePlace, "field 'tvNativePlace'", TextView.class);
        target.linearlMessage = Utils.findRequiredViewAsType(source, R.id.linearl_message, "field 'linearlMessage'", LinearLayout.class);
        target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
        target.callTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'callTv'", TextView.class);
        // Found as a plain View first, so the same reference can be cast into btSelectLl and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_select_ll, "field 'btSelectLl' and method 'onViewClicked'");
        target.btSelectLl = Utils.castView(view, R.id.bt_select_ll, "field 'btSelectLl'", LinearLayout.class);
        view2131297376 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.driverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'driverPhoto'", CircleImageView.class);
        // The toolbar and refresh-layout ids come from the library's R class, not the app's.
        target.tb_toolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
        target.rv_layout = Utils.findRequiredViewAsType(source, com.util.lib.R.id.rv_layout, "field 'rv_layout'", CommonRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so an unbind that throws partway still counts as
        // done for the next call.
        MarkerDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.driverDetailLogoRl = null;
        target.driverRatingBar1 = null;
        target.driverGradeTv1 = null;
        target.driverGradeRl1 = null;
        target.driverRatingBar2 = null;
        target.driverGradeTv2 = null;
        target.driverGradeRl2 = null;
        target.driverName = null;
        target.tvNumber = null;
        target.tvDrivingYears = null;
        target.tvNativePlace = null;
        target.linearlMessage = null;
        target.callIv = null;
        target.callTv = null;
        target.btSelectLl = null;
        target.view1 = null;
        target.tvUser = null;
        target.view2 = null;
        target.driverPhoto = null;
        target.tb_toolbar = null;
        target.rv_layout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131297376.setOnClickListener(null);
        view2131297376 = null;
    }
}
