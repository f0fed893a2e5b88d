/*
 * Connects MainActivity's view fields and click handling to the views of an inflated layout, and
 * later releases them. A constructor finds each required view by id under a root view and checks
 * its type. It writes the view into the matching activity field. For clickable views it also keeps
 * the view in a private field and attaches a debouncing listener that forwards to the activity's
 * single onViewClicked(View) handler. unbind() reverses all of this and may succeed only once per
 * instance.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.CircleImageView;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.embed.R;

/**
 * Holds two kinds of state: the bound activity, and the clickable views it wired up. unbind clears
 * both, so an instance kept after unbind retains no reference to the activity or its views.
 */
public final class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null by unbind, which is
   * also how unbind detects that it has already run.
   */
  private MainActivity target;

  /**
   * This and each following View field keep one clickable view found in the constructor. unbind
   * needs them to remove click listeners, including from views the activity has no field for. Each
   * is null after unbind.
   */
  private View view2131298375;

  private View view2131299762;

  private View view2131297508;

  private View view2131299371;

  private View view2131297521;

  private View view2131298090;

  private View view2131299865;

  private View view2131299866;

  private View view2131298216;

  private View view2131299613;

  private View view2131296397;

  private View view2131298749;

  private View view2131297904;

  private View view2131299669;

  private View view2131298937;

  private View view2131298942;

  private View view2131298943;

  private View view2131298922;

  private View view2131298932;

  private View view2131297839;

  private View view2131297819;

  private View view2131298926;

  private View view2131300504;

  private View view2131298917;

  private View view2131298916;

  private View view2131298940;

  private View view2131298333;

  private View view2131299749;

  private View view2131297651;

  private View view2131299732;

  private View view2131299381;

  private View view2131298977;

  private View view2131299779;

  private View view2131298928;

  private View view2131298934;

  private View view2131298750;

  private View view2131300058;

  /**
   * Holds the system_common_problem_tv view. It is the last view wired in the constructor and the
   * last released in unbind.
   */
  private View view2131299731;

  /**
   * Uses the activity window's decor view as the lookup root, so the content set by setContentView
   * is searched. If this runs before the layout is inflated, the first required lookup finds
   * nothing and throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Uses source as the root for every lookup. findRequiredView throws IllegalStateException, with
   * the description string in the message, when no view with the id exists under source. castView
   * and findRequiredViewAsType throw when the view is not of the requested class. Lookups run top
   * to bottom, so a failure leaves the fields set before it in place on target, and no binding
   * object is returned to unbind them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored before any lookup so unbind can reach the activity. The listeners below capture the
    // parameter target directly, not this field.
    this.target = target;

    // Reused for each clickable view. The inline assignment view = findRequiredView(...) inside
    // castView lets one lookup serve both the typed activity field and the kept View field, so
    // both refer to the same object.
    View view;
    // Trace for left_btn: findRequiredView returns the view or throws, and castView checks it is
    // an ImageButton before it is stored in target.leftBtn. The same object goes to
    // view2131298375, and a click on it calls target.onViewClicked with that view. Every later
    // binding that has both a field and a method follows this pattern.
    target.leftBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'"), R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    view2131298375 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from such a
    // listener is still being handled. It re-enables through a post to the main thread, so doClick
    // sees only accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked, so that method must
        // tell clicks apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. No listener is
    // attached and nothing is kept here, so unbind only has to null this activity field.
    target.drawerDriverHead = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.drawer_driver_head, "field 'drawerDriverHead'", CircleImageView.class);
    target.driverIdNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.driver_id_number, "field 'driverIdNumber'", TextView.class);
    target.driverIdName = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.driver_id_name, "field 'driverIdName'", TextView.class);
    // The field is named businessData, but the id looked up is team_leader_tv. The element with
    // that id is what lands in target.businessData and what triggers onViewClicked.
    target.businessData = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.team_leader_tv, "field 'businessData' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.team_leader_tv, "field 'businessData'", TextView.class);
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields such as walletMoney and presentMoney get no listener. Only views whose
    // description string mentions method 'onViewClicked' are wired for clicks.
    target.walletMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.wallet_money, "field 'walletMoney'", TextView.class);
    target.presentMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.present_money, "field 'presentMoney'", TextView.class);
    target.cashMoney = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.cash_money, "field 'cashMoney' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.cash_money, "field 'cashMoney'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeMoney = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.recharge_money, "field 'rechargeMoney' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
    view2131299371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkDeatil = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.check_deatil, "field 'checkDeatil' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.check_deatil, "field 'checkDeatil'", TextView.class);
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyOrder = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.history_order, "field 'historyOrder' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.history_order, "field 'historyOrder'", TextView.class);
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // todayMession and the todayMessionCount view below each get their own listener. A click on
    // either reaches onViewClicked with that specific view, not with a shared parent.
    target.todayMession = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.today_mession, "field 'todayMession' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.today_mession, "field 'todayMession'", TextView.class);
    view2131299865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.todayMessionCount = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.today_mession_count, "field 'todayMessionCount' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.today_mession_count, "field 'todayMessionCount'", TextView.class);
    view2131299866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introdcutCode = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.introdcut_code, "field 'introdcutCode' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.introdcut_code, "field 'introdcutCode'", TextView.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingData = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.setting_data, "field 'settingData' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.setting_data, "field 'settingData'", TextView.class);
    view2131299613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The draverLayout lookup on the next line requires the layout's element to be
    // android.support.v4.widget.DrawerLayout or a subclass. Any other drawer class fails
    // castView's type check at bind time.
    target.drawerLayoutItem = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.drawer_layout_item, "field 'drawerLayoutItem'", LinearLayout.class);
    target.draverLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.draver_layout, "field 'draverLayout'", DrawerLayout.class);
    // avatarImgView is an ImageView that is clickable in its own right. Its listener is kept in
    // view2131296397 like the text items above.
    target.avatarImgView = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.avatar_img, "field 'avatarImgView' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.avatar_img, "field 'avatarImgView'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberingTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.numbering_tv, "field 'numberingTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.myOrder = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.my_order, "field 'myOrder' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.my_order, "field 'myOrder'", TextView.class);
    view2131298749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.todayMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.today_money, "field 'todayMoney'", TextView.class);
    target.monthIncome = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.month_income, "field 'monthIncome'", TextView.class);
    target.driveTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.drive_time, "field 'driveTime'", TextView.class);
    target.entryTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.entry_tv, "field 'entryTv'", TextView.class);
    target.entry2Tv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.entry2_tv, "field 'entry2Tv'", TextView.class);
    target.entry3Tv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.entry3_tv, "field 'entry3Tv'", TextView.class);
    target.announcementLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.announcement_ll, "field 'announcementLayout'", LinearLayout.class);
    target.examineImg = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.examine_img, "field 'examineImg' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.examine_img, "field 'examineImg'", ImageView.class);
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDriverYoudouNumTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_driver_info_youdou_num_tv, "field 'mDriverYoudouNumTv'", TextView.class);
    target.mDriverYoudouTimeTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_driver_info_youdou_time_tv, "field 'mDriverYoudouTimeTv'", TextView.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.unread_tv, "field 'unreadTv'", TextView.class);
    target.speakerImg = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.speaker_img, "field 'speakerImg' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.speaker_img, "field 'speakerImg'", ImageView.class);
    view2131299669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loadingAnimation and loadingCar are stored as plain references. This class never changes
    // their visibility or state.
    target.loadingAnimation = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.loading_animation, "field 'loadingAnimation'", RelativeLayout.class);
    target.loadingCar = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.loading_car, "field 'loadingCar'", ImageView.class);
    target.levelRange = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.level_range, "field 'levelRange'", TextView.class);
    target.levelImage = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.level_image, "field 'levelImage'", ImageView.class);
    target.mBottomServiceRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_bottom_service_bg_rl, "field 'mBottomServiceRl'", RelativeLayout.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
    // This id constant comes from com.util.lib.R rather than the activity package's R class. Like
    // every other id, it must still resolve to a view under source, or the lookup throws.
    target.linearLayout = Utils.findRequiredViewAsType(source, com.util.lib.R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // Bound with findRequiredView and no type check, so newHomeCenterLl is typed as View. Any
    // element class with this id is accepted.
    target.newHomeCenterLl = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_center_Ll, "field 'newHomeCenterLl'");
    target.rechargeLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_Ll, "field 'rechargeLayout'", LinearLayout.class);
    // The map is bound as com.baidu.mapapi.map.MapView. Only the reference is stored, and this
    // class makes no calls on it.
    target.mMapView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_big_map, "field 'mMapView'", MapView.class);
    target.mDriverListIv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_list_iv, "field 'mDriverListIv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_list_iv, "field 'mDriverListIv'", ImageView.class);
    view2131298937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScanQrcodeIv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_qrcode_iv, "field 'mScanQrcodeIv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_qrcode_iv, "field 'mScanQrcodeIv'", ImageView.class);
    view2131298942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mGetOrder has no listener, unlike the list and refresh icons around it, so clicks on it do
    // not reach onViewClicked through this class.
    target.mGetOrder = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_get_order, "field 'mGetOrder'", ImageView.class);
    target.mRefresh = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_refresh_iv, "field 'mRefresh' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_refresh_iv, "field 'mRefresh'", ImageView.class);
    view2131298943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomFreeIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_bottom_free_iv, "field 'mBottomFreeIv'", ImageView.class);
    // mCenterOnlineIv is cast to TextView, whatever its name suggests. The element with
    // new_home_center_online_iv must therefore be a TextView or subclass.
    target.mCenterOnlineIv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_center_online_iv, "field 'mCenterOnlineIv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_center_online_iv, "field 'mCenterOnlineIv'", TextView.class);
    view2131298922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomFreeOrServiceTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_bottom_service_or_free_state_tv, "field 'mBottomFreeOrServiceTv'", TextView.class);
    target.homeIncomeLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.home_income_ll, "field 'homeIncomeLayout'", LinearLayout.class);
    target.mDriverUpOrDownIv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_driver_info_up_or_down_iv, "field 'mDriverUpOrDownIv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_driver_info_up_or_down_iv, "field 'mDriverUpOrDownIv'", ImageView.class);
    view2131298932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.electronic_work_card = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.electronic_work_card, "field 'electronic_work_card' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.electronic_work_card, "field 'electronic_work_card'", TextView.class);
    view2131297839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driver_profile_review = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.driver_profile_review, "field 'driver_profile_review' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.driver_profile_review, "field 'driver_profile_review'", TextView.class);
    view2131297819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole LinearLayout carries the listener, so onViewClicked receives the layout itself,
    // not any inner child that was touched.
    target.chongzhiLayout = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_driver_info_chongzhi_rl, "field 'chongzhiLayout' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_driver_info_chongzhi_rl, "field 'chongzhiLayout'", LinearLayout.class);
    view2131298926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.youBeanDeatil = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.you_bean_deatil, "field 'youBeanDeatil' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.you_bean_deatil, "field 'youBeanDeatil'", ImageView.class);
    view2131300504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offline layout here and the new-order layout below are separate clickable LinearLayouts.
    // onViewClicked distinguishes them only by the view passed in.
    target.newHomeBottomOfflineLayout = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_bottom_offline_ll, "field 'newHomeBottomOfflineLayout' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_bottom_offline_ll, "field 'newHomeBottomOfflineLayout'", LinearLayout.class);
    view2131298917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newHomeBottomNewOrderLayout = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_bottom_new_order_ll, "field 'newHomeBottomNewOrderLayout' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_bottom_new_order_ll, "field 'newHomeBottomNewOrderLayout'", LinearLayout.class);
    view2131298916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newHomeMapAddressTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_map_address_tv, "field 'newHomeMapAddressTv'", TextView.class);
    target.mAddressRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_map_address_rl, "field 'mAddressRl'", RelativeLayout.class);
    target.newHomeMapWeatherTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_map_weather_tv, "field 'newHomeMapWeatherTv'", TextView.class);
    // mWeatherRl is clickable, while mAddressRl and the two map text views are display-only. Of
    // this group, only the weather block reaches onViewClicked.
    target.mWeatherRl = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_map_weather_rl, "field 'mWeatherRl' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.new_home_map_weather_rl, "field 'mWeatherRl'", RelativeLayout.class);
    view2131298940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newHomeDriverFaLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_driver_fa, "field 'newHomeDriverFaLayout'", RelativeLayout.class);
    target.newHomeTopDriverInfoRlLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_home_top_driver_info_rl, "field 'newHomeTopDriverInfoRlLayout'", LinearLayout.class);
    // lvNearDriverList is bound only as a ListView. No item listener or adapter is set on it here.
    target.lvNearDriverList = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.lv_nearDriverList, "field 'lvNearDriverList'", ListView.class);
    target.mecaptainImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.mecaptain_img, "field 'mecaptainImg'", ImageView.class);
    target.kefuTv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.kefu_tv, "field 'kefuTv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.kefu_tv, "field 'kefuTv'", TextView.class);
    view2131298333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.take_pictures = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.take_pictures, "field 'take_pictures' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.take_pictures, "field 'take_pictures'", TextView.class);
    view2131299749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.customerService = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.customer_service, "field 'customerService' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.customer_service, "field 'customerService'", TextView.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemDetectionTv = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.system_detection_tv, "field 'systemDetectionTv' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.system_detection_tv, "field 'systemDetectionTv'", TextView.class);
    view2131299732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bulletinLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bulletin_Ll, "field 'bulletinLayout'", LinearLayout.class);
    target.recommendPrize = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.recommend_prize, "field 'recommendPrize' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.recommend_prize, "field 'recommendPrize'", TextView.class);
    view2131299381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notice_rl = Utils.castView(view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.notice_rl, "field 'notice_rl' and method 'onViewClicked'"), com.evmevik.driver.activity.R.id.notice_rl, "field 'notice_rl'", RelativeLayout.class);
    view2131298977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order_total and the remaining lookups up to weather_anim are display-only fields with no
    // listener.
    target.order_total = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_total, "field 'order_total'", RelativeLayout.class);
    target.month_order_total_tv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.month_order_total_tv, "field 'month_order_total_tv'", TextView.class);
    target.day_order_total_tv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.day_order_total_tv, "field 'day_order_total_tv'", TextView.class);
    target.riderImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.rider_img, "field 'riderImg'", ImageView.class);
    target.notice_red_tip = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.notice_red_tip, "field 'notice_red_tip'", ImageView.class);
    target.weather_anim = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.weather_anim, "field 'weather_anim'", ImageView.class);
    // From here on, views are bound only for clicks: the description names just the method, and no
    // activity field is assigned. The kept View field is the sole reference this class holds,
    // which is why unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.textView2, "method 'onViewClicked'");
    view2131299779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_driver_info_gps_rl, "method 'onViewClicked'");
    view2131298928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.new_home_driver_info_youdou_rl, "method 'onViewClicked'");
    view2131298934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.my_phone, "method 'onViewClicked'");
    view2131298750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other click-only bindings, this view is reachable from the activity only as the
    // argument passed to onViewClicked.
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.tv_change_driver, "method 'onViewClicked'");
    view2131300058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. If it throws, every field and listener set above stays in place,
    // with no Unbinder returned to clear them.
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.system_common_problem_tv, "method 'onViewClicked'");
    view2131299731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set. A call after the target was already cleared throws
   * IllegalStateException instead of doing anything.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once, while the rest of the method still
    // writes through the local.
    MainActivity target = this.target;
    // Worked case: the first unbind sees a non-null target and proceeds; a second call sees null
    // and throws here. That happens before any view is touched, so it never calls
    // setOnClickListener on the already-null kept fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view work, so even if a later step throws, this instance already counts
    // as unbound.
    this.target = null;

    // Nulling each activity field leaves the activity with no references into the layout. Activity
    // code that reads these fields afterwards gets null. The fields cleared here appear in the
    // same order as they were assigned in the constructor.
    target.leftBtn = null;
    target.drawerDriverHead = null;
    target.driverIdNumber = null;
    target.driverIdName = null;
    target.businessData = null;
    target.walletMoney = null;
    target.presentMoney = null;
    target.cashMoney = null;
    target.rechargeMoney = null;
    target.checkDeatil = null;
    target.historyOrder = null;
    target.todayMession = null;
    target.todayMessionCount = null;
    target.introdcutCode = null;
    target.settingData = null;
    target.drawerLayoutItem = null;
    target.draverLayout = null;
    target.avatarImgView = null;
    target.numberingTv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.myOrder = null;
    target.todayMoney = null;
    target.monthIncome = null;
    target.driveTime = null;
    target.entryTv = null;
    target.entry2Tv = null;
    target.entry3Tv = null;
    target.announcementLayout = null;
    target.examineImg = null;
    target.mDriverYoudouNumTv = null;
    target.mDriverYoudouTimeTv = null;
    target.unreadTv = null;
    target.speakerImg = null;
    target.loadingAnimation = null;
    target.loadingCar = null;
    target.levelRange = null;
    target.levelImage = null;
    target.mBottomServiceRl = null;
    target.mBottomRl = null;
    target.linearLayout = null;
    target.relativeLayout2 = null;
    target.relativeLayout = null;
    // newHomeCenterLl and, two lines down, mMapView are cleared like the rest. unbind calls
    // nothing on the map view; it only drops the reference.
    target.newHomeCenterLl = null;
    target.rechargeLayout = null;
    target.mMapView = null;
    target.mDriverListIv = null;
    target.mScanQrcodeIv = null;
    target.mGetOrder = null;
    target.mRefresh = null;
    target.mBottomFreeIv = null;
    target.mCenterOnlineIv = null;
    target.mBottomFreeOrServiceTv = null;
    target.homeIncomeLayout = null;
    target.mDriverUpOrDownIv = null;
    target.electronic_work_card = null;
    target.driver_profile_review = null;
    target.chongzhiLayout = null;
    target.youBeanDeatil = null;
    target.newHomeBottomOfflineLayout = null;
    target.newHomeBottomNewOrderLayout = null;
    target.newHomeMapAddressTv = null;
    target.mAddressRl = null;
    target.newHomeMapWeatherTv = null;
    target.mWeatherRl = null;
    target.newHomeDriverFaLayout = null;
    target.newHomeTopDriverInfoRlLayout = null;
    target.lvNearDriverList = null;
    target.mecaptainImg = null;
    target.kefuTv = null;
    target.take_pictures = null;
    target.versionTv = null;
    target.customerService = null;
    target.systemDetectionTv = null;
    target.bulletinLayout = null;
    target.recommendPrize = null;
    target.notice_rl = null;
    target.order_total = null;
    target.month_order_total_tv = null;
    target.day_order_total_tv = null;
    target.riderImg = null;
    target.notice_red_tip = null;
    // Last activity field. A field added to the constructor must also be nulled in this block, or
    // the activity keeps pointing at that view after unbind.
    target.weather_anim = null;

    // Removing the listener matters because each anonymous listener captured the activity through
    // the constructor's target parameter. Without this, the views would keep the activity
    // reachable, and clicks would still reach onViewClicked after unbind.
    view2131298375.setOnClickListener(null);
    // The kept reference is then dropped, so this instance no longer holds the view either. This
    // detach-then-null pair repeats for each kept field, in the order the views were wired.
    view2131298375 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131299371.setOnClickListener(null);
    view2131299371 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131299865.setOnClickListener(null);
    view2131299865 = null;
    view2131299866.setOnClickListener(null);
    view2131299866 = null;
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131299613.setOnClickListener(null);
    view2131299613 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131298749.setOnClickListener(null);
    view2131298749 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131299669.setOnClickListener(null);
    view2131299669 = null;
    view2131298937.setOnClickListener(null);
    view2131298937 = null;
    view2131298942.setOnClickListener(null);
    view2131298942 = null;
    view2131298943.setOnClickListener(null);
    view2131298943 = null;
    view2131298922.setOnClickListener(null);
    view2131298922 = null;
    view2131298932.setOnClickListener(null);
    view2131298932 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
    view2131298926.setOnClickListener(null);
    view2131298926 = null;
    view2131300504.setOnClickListener(null);
    view2131300504 = null;
    view2131298917.setOnClickListener(null);
    view2131298917 = null;
    view2131298916.setOnClickListener(null);
    view2131298916 = null;
    view2131298940.setOnClickListener(null);
    view2131298940 = null;
    view2131298333.setOnClickListener(null);
    view2131298333 = null;
    view2131299749.setOnClickListener(null);
    view2131299749 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131299732.setOnClickListener(null);
    view2131299732 = null;
    view2131299381.setOnClickListener(null);
    view2131299381 = null;
    view2131298977.setOnClickListener(null);
    view2131298977 = null;
    // The click-only views, textView2 through system_common_problem_tv, are released the same way.
    // For them this is the only cleanup, since they have no activity field to null.
    view2131299779.setOnClickListener(null);
    view2131299779 = null;
    view2131298928.setOnClickListener(null);
    view2131298928 = null;
    view2131298934.setOnClickListener(null);
    view2131298934 = null;
    view2131298750.setOnClickListener(null);
    view2131298750 = null;
    view2131300058.setOnClickListener(null);
    view2131300058 = null;
    // Last pair. After it, no kept field or activity field holds a view, and no listener attached
    // by this class refers to the activity.
    view2131299731.setOnClickListener(null);
    view2131299731 = null;
  }
}
