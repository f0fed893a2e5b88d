/*
 * Binds MyIncomeFragment's view fields to views in its inflated layout by id, and clears them
 * again in unbind. Each lookup in the constructor fails through Utils when a required id is
 * missing or has the wrong type, so construction must follow inflation. Nothing here sets click
 * listeners; the fragment wires its own.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyIncomeFragment_ViewBinding implements Unbinder {
  private MyIncomeFragment target;

  /**
   * The quoted string only names the field in the failure message. view3 uses findRequiredView
   * because its field is a plain View and needs no cast.
   */
  public MyIncomeFragment_ViewBinding(MyIncomeFragment target, View source) {
    this.target = target;

    target.incomeTx = Utils.findRequiredViewAsType(source, R.id.income_tx, "field 'incomeTx'", TextView.class);
    target.singleElectronic = Utils.findRequiredViewAsType(source, R.id.single_electronic, "field 'singleElectronic'", Button.class);
    target.chartBg = Utils.findRequiredViewAsType(source, R.id.chart_bg, "field 'chartBg'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.yesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.yesterday_earnings, "field 'yesterdayEarnings'", TextView.class);
    target.yesterdayEarningTv = Utils.findRequiredViewAsType(source, R.id.yesterday_earning_tv, "field 'yesterdayEarningTv'", TextView.class);
    target.earnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'earnings'", TextView.class);
    target.todaysIncome = Utils.findRequiredViewAsType(source, R.id.todays_income, "field 'todaysIncome'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIncomeFragment target = this.target;
    // A second unbind throws; target is cleared first, so the binding no longer refers to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that reads these fields gets null, including late callbacks that
    // do not check the destroyed flag.
    target.incomeTx = null;
    target.singleElectronic = null;
    target.chartBg = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.rootView = null;
    target.linearLayout4 = null;
    target.view3 = null;
    target.yesterdayEarnings = null;
    target.yesterdayEarningTv = null;
    target.earnings = null;
    target.todaysIncome = null;
    target.versionTv = null;
  }
}
