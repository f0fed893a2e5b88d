/*
 * Binds a CurOrderActivity to its layout. The constructor finds each required view under a root
 * view, casts it to the expected widget type and assigns it to the activity's field. Ten views
 * also get a listener that forwards taps to the activity's single onViewClicked method, and those
 * ten views are stored here so that unbind can detach the listeners. unbind nulls every field it
 * assigned, removes the listeners and refuses to run twice. A layout that lacks any of these ids,
 * or holds one as a different widget type, makes construction throw.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.baidu.mapapi.map.MapView;
import com.callerex.oklib.view.CommonToolBar;

public final class CurOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  private CurOrderActivity target;

  /**
   * One slot per view that gets a click listener, including two views with no matching activity
   * field. unbind needs these because the activity fields alone do not cover every view that
   * carries a listener.
   */
  private View toolbarClickView;
  private View kefuClickView;
  private View btnArriveClickView;
  private View startWaitClickView;
  private View startDriveClickView;
  private View callClickView;
  private View navigationClickView;
  private View transferOrderClickView;
  private View uploadCarPhotoClickView;
  private View policeClickView;

  public CurOrderActivity_ViewBinding(CurOrderActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CurOrderActivity_ViewBinding(final CurOrderActivity target, View source) {
    this.target = target;

    // naviContainer and most other ids come from the app R class imported above; only the toolbar
    // uses the library's R class.
    target.naviContainer = Utils.findRequiredViewAsType(source, R.id.navi_container, "field 'naviContainer'", RelativeLayout.class);
    View view;
    // The shared local view holds each clickable view across three steps: the lookup, the typed
    // cast into the field and the listener registration.
    view = Utils.findRequiredView(source, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar' and method 'onViewClicked'");
    target.tbToolbar = Utils.castView(view, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    toolbarClickView = view;
    // Every listener calls the same onViewClicked, so that method must branch on the clicked
    // view's id. The debouncing base class suppresses repeated taps made before the main thread
    // has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.new_order_mapView, "field 'mMapView'", MapView.class);
    target.newOrderMapRl = Utils.findRequiredViewAsType(source, R.id.new_order_map_rl, "field 'newOrderMapRl'", RelativeLayout.class);
    target.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.client_address_tv, "field 'clientAddressTv'", TextView.class);
    target.clientStite = Utils.findRequiredViewAsType(source, R.id.client_stite, "field 'clientStite'", ImageView.class);
    target.clientAddress = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'clientAddress'", TextView.class);


    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", ImageView.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.addressFather = Utils.findRequiredViewAsType(source, R.id.address_father, "field 'addressFather'", LinearLayout.class);
    // The field name and the layout id differ here: show_state fills goingToClientText. Renaming
    // either side must keep this pairing.
    target.goingToClientText = Utils.findRequiredViewAsType(source, R.id.show_state, "field 'goingToClientText'", TextView.class);

    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTime'", TextView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    target.newOrderInfoRl = Utils.findRequiredViewAsType(source, R.id.new_order_info_rl, "field 'newOrderInfoRl'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_arrive, "field 'btnArrive' and method 'onViewClicked'");
    target.btnArrive = Utils.castView(view, R.id.btn_arrive, "field 'btnArrive'", Button.class);
    btnArriveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // btnYuyue is looked up but gets no listener here, so this class does not route its taps to
    // onViewClicked.
    target.btnYuyue = Utils.findRequiredViewAsType(source, R.id.btn_yuyue, "field 'btnYuyue'", Button.class);

    // The wait_time id belongs to the start-wait button, so the view is cast to Button.
    view = Utils.findRequiredView(source, R.id.wait_time, "field 'startWaitBtn' and method 'onViewClicked'");
    target.startWaitBtn = Utils.castView(view, R.id.wait_time, "field 'startWaitBtn'", Button.class);
    startWaitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.start_drive, "field 'startDriveBtn' and method 'onViewClicked'");
    target.startDriveBtn = Utils.castView(view, R.id.start_drive, "field 'startDriveBtn'", Button.class);
    startDriveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layout_buttom, "field 'layoutButtom'", RelativeLayout.class);
    target.newOrderInfoOutRl = Utils.findRequiredViewAsType(source, R.id.new_order_info_out_rl, "field 'newOrderInfoOutRl'", RelativeLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintText'", TextView.class);
    target.draverTv = Utils.findRequiredViewAsType(source, R.id.draver_tv, "field 'draverTv'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeText'", TextView.class);
    target.startAddressText = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddressText'", TextView.class);
    // en_address fills destAddressText, while start_time and start_address feed the two start
    // fields.
    target.destAddressText = Utils.findRequiredViewAsType(source, R.id.en_address, "field 'destAddressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'callImg' and method 'onViewClicked'");
    target.callImg = Utils.castView(view, R.id.call, "field 'callImg'", ImageView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // about_time and about_time_ll back the elapsed-time text and its container.
    target.elapsedTimeText = Utils.findRequiredViewAsType(source, R.id.about_time, "field 'elapsedTimeText'", TextView.class);
    target.elapsedTimeLayout = Utils.findRequiredViewAsType(source, R.id.about_time_ll, "field 'elapsedTimeLayout'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.navigation_img, "field 'navigationImg' and method 'onViewClicked'");
    target.navigationImg = Utils.castView(view, R.id.navigation_img, "field 'navigationImg'", ImageView.class);
    navigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.transferOrder_img, "field 'transferOrderImg' and method 'onViewClicked'");
    // transferOrder_img is cast to Button, not ImageView, despite its id. A layout that declares a
    // different widget there fails the cast with an exception.
    target.transferOrderImg = Utils.castView(view, R.id.transferOrder_img, "field 'transferOrderImg'", Button.class);
    transferOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.weather_anim = Utils.findRequiredViewAsType(source, R.id.weather_anim, "field 'weather_anim'", ImageView.class);

    // upload_car_photo_tv and police_bt get a listener but no activity field, so this binding
    // reaches those views only through their click slots.
    view = Utils.findRequiredView(source, R.id.upload_car_photo_tv, "method 'onViewClicked'");
    uploadCarPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_bt, "method 'onViewClicked'");
    policeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CurOrderActivity target = this.target;
    // Reading target into a local before the null check makes a second unbind throw
    // IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.naviContainer = null;
    target.tbToolbar = null;
    target.mMapView = null;
    target.newOrderMapRl = null;
    target.clientAddressTv = null;
    target.clientStite = null;
    target.clientAddress = null;
    target.kefu = null;
    target.clientName = null;
    target.addressFather = null;
    target.goingToClientText = null;
    target.arriveTime = null;
    target.noticeText = null;
    target.newOrderInfoRl = null;
    target.btnArrive = null;
    target.btnYuyue = null;
    target.startWaitBtn = null;
    target.startDriveBtn = null;
    target.layoutButtom = null;
    target.newOrderInfoOutRl = null;
    target.hintText = null;
    target.draverTv = null;
    target.startTimeText = null;
    target.startAddressText = null;
    target.destAddressText = null;
    target.callImg = null;
    target.elapsedTimeText = null;
    target.elapsedTimeLayout = null;
    target.navigationImg = null;
    target.transferOrderImg = null;
    target.versionTv = null;
    target.weather_anim = null;

    // Each listener captures the activity, so clearing them detaches it from every clickable view,
    // including the two that have no field. Each slot is then nulled as well.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
    btnArriveClickView.setOnClickListener(null);
    btnArriveClickView = null;
    startWaitClickView.setOnClickListener(null);
    startWaitClickView = null;
    startDriveClickView.setOnClickListener(null);
    startDriveClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    navigationClickView.setOnClickListener(null);
    navigationClickView = null;
    transferOrderClickView.setOnClickListener(null);
    transferOrderClickView = null;
    uploadCarPhotoClickView.setOnClickListener(null);
    uploadCarPhotoClickView = null;
    policeClickView.setOnClickListener(null);
    policeClickView = null;
  }
}
