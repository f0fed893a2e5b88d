/*
 * Builds the app's full-screen AlertDialogs: a paged notice carousel with indicator dots, and two
 * incoming-order dialogs that run a 30-second countdown. Each factory method creates and shows the
 * dialog first, then inflates a layout, fills it from the arguments and wires its buttons, and
 * installs that view with setContentView as its last step. The order dialogs block the Back, Home
 * and Search keys and taps outside, so the dialog can only be closed through its buttons. Those
 * buttons report to the caller's DialogInterface.OnClickListener with which = 1 for accept and 0
 * for reject.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.activity.databinding.DialogNoticeBinding;
import com.evmevik.driver.activity.databinding.ItemNoticeBinding;
import com.evmevik.driver.util.DateUtils;
import com.evmevik.driver.util.DensityUtil;
import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.util.SubtractTimerUtil;
import com.evmevik.driver.widget.WaveView;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.WebViewActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.WebViewsActivity;
import com.evmevik.driver.z_new_entry.base.CheckNoticeInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.xframe.widget.XToast;

import java.util.List;

public class OrderDialogFactory {

    /**
     * 获取单例
     */
    private final static OrderDialogFactory instance = new OrderDialogFactory();

    private OrderDialogFactory() {

    }

    public static OrderDialogFactory getInstance() {
        return instance;
    }

    /**
     * Shows the notice dialog as a side effect and returns it. The width is a pixel value applied
     * to the window, and each entry in datas becomes one pager page with one indicator dot.
     */
    public static AlertDialog createNoticeDialog(final Context context, final List<CheckNoticeInfo> datas, int width) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // The full-screen flag is set before show() so that it is in place when the window first
        // appears.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();


        // The window attributes are read and rewritten after show(), once the window exists, so
        // the caller's width overrides the style's default width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        dialog.getWindow().setAttributes(params);
        // Captured once: the pager count and the number of dots both come from this value. An
        // empty list gives no pages and no dots.
        final int size = datas.size();
        final DialogNoticeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_notice, null, false);

        dialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogBinding.noticeVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Every page is inflated fresh for its position; the adapter keeps no cache of
                // pages.
                final CheckNoticeInfo gonggaoListEntity = datas.get(position);
                final ItemNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_notice, null, false);
                // The image is loaded asynchronously. RESOURCE disk caching stores the decoded and
                // transformed result, so repeat views do not decode the source again.
                Glide.with(context)
                        .load(gonggaoListEntity.getImg())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(binding.img);

                binding.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Type "2" opens WebViewsActivity with a share URL built from the code
                        // stored in SharedPreferences (empty if none is stored). Every other type
                        // opens WebViewActivity with the notice's own url.
                        if (TextUtils.equals("2",gonggaoListEntity.getType())){
                            context.startActivity(new Intent(context, WebViewsActivity.class).putExtra("title", gonggaoListEntity.getTitle()).putExtra("url","http://notice.example/Share.html?code="+ SharedPreferencesUtil.getStr(context, AppConstant.GET_CODE,"")+"&type=3"));
                        }else {
                            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", gonggaoListEntity.getTitle()).putExtra("url", gonggaoListEntity.getUrl()));

                        }
                        // Any image tap closes the notice dialog after the activity is launched.
                        dialog.dismiss();
                    }
                });


                container.addView(binding.getRoot());
                return binding.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with instantiateItem: the returned object is the page's root view, so it
                // can be cast back and removed directly.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Identity comparison works because instantiateItem returns the view itself as its
                // key object.
                return arg0 == arg1;
            }
        });

        // One dot per page. Dot 0 starts white to match the pager's initial page 0, and the rest
        // start grey.
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_guide_dot_white);
            } else {
                view.setBackgroundResource(R.drawable.shape_guide_dot_gary);
            }

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6));
            // Only dots after the first get a 6 dp left margin. With 3 pages the row is 3×6 + 2×6
            // = 30 dp wide.
            if (i > 0) {
                params1.leftMargin = DensityUtil.dip2px(context, 6);
            }
            view.setLayoutParams(params1);

            dialogBinding.dotLl.addView(view);
        }

        dialogBinding.noticeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset to grey before the selected one is marked white, so exactly
                // one dot is highlighted. This relies on dotLl holding the same number of children
                // as the pager has pages.
                for (int i = 0; i < size; i++) {
                    dialogBinding.dotLl.getChildAt(i).setBackgroundResource(R.drawable.shape_guide_dot_gary);
                }
                dialogBinding.dotLl.getChildAt(position).setBackgroundResource(R.drawable.shape_guide_dot_white);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The content is set after show(), once the AlertDialog has built its own layout, so this
        // custom view replaces that layout.
        dialog.setContentView(dialogBinding.getRoot());
        return dialog;
    }

    /**
     * Confirm-order dialog: shows the order details and a 30-second countdown. One button calls
     * link_phone and another calls the service centre, each after a confirmation prompt; accept
     * invokes listener with which = 1.
     */
    public static AlertDialog createFirmOrderDialog(final Context context, final String msg, String endAddress, String distance, String remarks, String startTime, final SubtractTimerUtil timer, final String link_phone, final DialogInterface.OnClickListener listener) {

        final AlertDialog mNewOrderDialog = new AlertDialog.Builder(context, android.R.style.Theme_Light_NoTitleBar).create();
        mNewOrderDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The countdown is reset to 30 and set to display seconds before it is started on the
        // count_down view below.
        timer.setMlcount(30);
        timer.setShowSec(true);
        mNewOrderDialog.show();

        mNewOrderDialog.setCanceledOnTouchOutside(false);
        mNewOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes these keys, so Back cannot dismiss the dialog. Together
                // with setCanceledOnTouchOutside(false), the dialog can only be left through its
                // buttons.
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_BACK
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {

                    return true;
                } else {

                    return false;
                }
            }
        });

        // Inflated with no parent; the view gets its real parent when setContentView installs it.
        RelativeLayout dialog_view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_firm_order, null);

        TextView mCountDown = dialog_view.findViewById(R.id.count_down);
        // The timer starts writing into the TextView straight away, before the dialog content is
        // installed.
        timer.startTime(mCountDown);
        TextView mRemarks = dialog_view.findViewById(R.id.order_new_remarks);
        // The left and right buttons use ids from the com.util.lib resource package, while the
        // other views use the app's R.
        Button confirm = dialog_view.findViewById(com.util.lib.R.id.left);
        Button cancel = dialog_view.findViewById(R.id.quit_btn);
        TextView order_new_address = dialog_view.findViewById(R.id.order_new_address);
        TextView order_new_address_endaddress = dialog_view.findViewById(R.id.order_new_address_end);
        TextView order_new_address_start_time = dialog_view.findViewById(R.id.order_new_start_time);
        TextView tv_version = dialog_view.findViewById(R.id.version_tv);
        TextView order_new_juli = dialog_view.findViewById(R.id.order_new_juli);
        //版本号获取
        tv_version.setText(PhoneUtil.getVersionName(context));
        if (TextUtils.isEmpty(endAddress)) {
            order_new_address_endaddress.setText("暂无终点");
        } else {
            order_new_address_endaddress.setText("" + endAddress);
        }
        if (TextUtils.isEmpty(startTime)) {
            order_new_address_start_time.setText("暂无");
        } else {
            // startTime is in seconds; appending "000" turns it into milliseconds, so "1234567890"
            // becomes 1234567890000 ms. A non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            order_new_address_start_time.setText("" + DateUtils.getFormatTime(Long.parseLong(startTime + "000"), " MM-dd HH:mm"));
        }
        LogUtil.loge("===============", distance);
        if (TextUtils.isEmpty(distance)) {
            order_new_juli.setText("未知");
        } else {
            order_new_juli.setText(distance);
        }
        // An empty msg and the literal string "null" both show blank text. Both branches keep the
        // view visible.
        if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
            order_new_address.setVisibility(View.VISIBLE);
            order_new_address.setText("");
        } else {
            order_new_address.setVisibility(View.VISIBLE);
            order_new_address.setText(msg);

        }
        mRemarks.setText(remarks);
        order_new_address.requestFocus();

        order_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address shows the full msg in a separate text dialog, for when the
                // field cannot show all of it.
                DialogUtil.createtext(context, msg);
            }
        });

        //联系人电话
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quit_btn button dials the contact number stored in link_phone, not the
                // service centre, once the driver confirms.
                DialogUtil.create(context, "温馨提示", "确认联系人电话？", "取消",
                        "确定", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only which == 1 acts. Any other button value leaves the prompt
                                // to DialogUtil and places no call.
                                if (which == 1) {
                                    dialog.dismiss();
                                    LogUtil.loge("123", "link_phone==" + link_phone);
                                    // An empty or null link_phone skips the call silently after
                                    // the prompt is dismissed.
                                    if (!TextUtils.isEmpty(link_phone))
                                        PhoneUtil.callPhoneNum(context, link_phone);
                                }

                            }
                        });
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.create(context, "温馨提示", "确认拨打客服电话？", "取消",
                        "确定", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    dialog.dismiss();
                                    // The service-centre number is read from DriverModel at click
                                    // time, not when the dialog is built.
                                    PhoneUtil.callPhoneNum(context, DriverModel.INSTANCE.getServiceCenterPhone());
                                }

                            }
                        });
            }
        });

        Button accept = dialog_view.findViewById(com.util.lib.R.id.right);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the dialog stays open and only an error toast appears, so the
                // driver can retry after reconnecting.
                if (!PhoneUtil.isNetworkAvailable(context)) {
                    XToast.error("检测到您未开启网络连接，顺途司机端必须使用网络连接，请开启后重试！");
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                mNewOrderDialog.dismiss();

                if (listener != null) {
                    listener.onClick(mNewOrderDialog, 1);
                }
            }
        });

        mNewOrderDialog.setContentView(dialog_view);
        return mNewOrderDialog;
    }

    /**
     * New-order dialog, an instance method unlike the other two. It adds an animated ripple and an
     * extra amount to the confirm-order layout, and reports reject as which = 0 and accept as
     * which = 1.
     */
    public AlertDialog createNewOrderDialog(final Context context, final String msg, final String endAddress, String updTime, String addMoney, String startTime, final SubtractTimerUtil timer, final DialogInterface.OnClickListener listener) {

        final AlertDialog mNewOrderDialog = new AlertDialog.Builder(context, android.R.style.Theme_Light_NoTitleBar).create();
        mNewOrderDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timer.setMlcount(30);
        timer.setShowSec(true);
        mNewOrderDialog.show();

        mNewOrderDialog.setCanceledOnTouchOutside(false);
        mNewOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_BACK
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {

                    return true;
                } else {

                    return false;
                }
            }
        });

        RelativeLayout dialog_view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_order, null);
        TextView countDown = (TextView) dialog_view.findViewById(R.id.count_down);
        timer.startTime(countDown);
        TextView mAddMoney = (TextView) dialog_view.findViewById(R.id.order_new_add_money);
        Button giveup = (Button) dialog_view.findViewById(com.util.lib.R.id.left);
        TextView order_new_address = (TextView) dialog_view.findViewById(R.id.order_new_address);
        TextView order_new_address_endaddress = (TextView) dialog_view.findViewById(R.id.order_new_address_end);
        TextView order_new_address_start_time = (TextView) dialog_view.findViewById(R.id.order_new_start_time);
        TextView tv_version = (TextView) dialog_view.findViewById(R.id.version_tv);
        TextView order_new_juli = (TextView) dialog_view.findViewById(R.id.order_new_juli);
        // The ripple starts immediately and is stopped only on the reject or accept paths below,
        // and there only when a listener is present.
        WaveView wv = (WaveView) dialog_view.findViewById(R.id.order_new_sp);
//        设置辐射波纹持续时长
        wv.setDuration(3000);
        wv.setStyle(Paint.Style.FILL);
//        设置辐射波纹的速度速率
        wv.setSpeed(500);
//        设置辐射波纹的颜色
        wv.setColor(Color.parseColor("#0972ce"));
//        设置辐射波纹的插值器（这里是设置的线性插值器：LinearInterpolator）
        wv.setInterpolator(new LinearInterpolator());
//        开始执行动画
        wv.start();
        //版本号获取
        tv_version.setText(PhoneUtil.getVersionName(context));
        if (TextUtils.isEmpty(endAddress)) {
            order_new_address_endaddress.setText("暂无终点");
        } else {
            order_new_address_endaddress.setText(endAddress + "");
        }
        if (TextUtils.isEmpty(startTime)) {
            order_new_address_start_time.setText("暂无");
        } else {
            order_new_address_start_time.setText("" + DateUtils.getFormatTime(Long.parseLong(startTime + "000"), " MM-dd HH:mm"));
        }

        // updTime fills the distance field (order_new_juli); an empty value shows the "distance
        // unknown" text.
        if (TextUtils.isEmpty(updTime)) {
            order_new_juli.setText("距离未知");
        } else {
            order_new_juli.setText(updTime + "");
        }

        if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
            order_new_address.setVisibility(View.VISIBLE);
            order_new_address.setText("");
        } else {
            order_new_address.setVisibility(View.VISIBLE);
            order_new_address.setText(msg);
        }
        // An empty addMoney and exactly "0.0" both display "0". Any other string, such as "0" or
        // "0.00", is shown as given.
        if (TextUtils.isEmpty(addMoney) || "0.0".equals(addMoney)) {
            mAddMoney.setVisibility(View.VISIBLE);
            mAddMoney.setText("0");

        } else {
            mAddMoney.setVisibility(View.VISIBLE);
            mAddMoney.setText(addMoney + "");
        }

        order_new_address.requestFocus();
        order_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createtext(context, msg);
            }
        });

        //拒单
        giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting goes through a confirmation prompt that warns a penalty may be
                // charged.
                DialogUtil.create(context, "温馨提示", "拒单将收取一定金额罚款，确认拒单？", "取消",
                        "确定", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.loge("234", "which==" + which);
                                if (which == 1) {
                                    dialog.dismiss();
                                    if (listener != null) {
                                        // The listener receives the confirmation dialog, not
                                        // mNewOrderDialog, with which = 0. This path does not
                                        // dismiss the order dialog itself.
                                        listener.onClick(dialog, 0);
                                        wv.stop();
                                    }
                                }
                            }
                        });


            }
        });

        // Here the accept target is a RelativeLayout, not a Button, but it is wired the same way
        // as in createFirmOrderDialog.
        RelativeLayout accept = (RelativeLayout) dialog_view.findViewById(com.util.lib.R.id.right);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PhoneUtil.isNetworkAvailable(context)) {
                    XToast.error("检测到您未开启网络连接，顺途司机端必须使用网络连接，请开启后重试！");
                    return;
                }

                mNewOrderDialog.dismiss();

                if (listener != null) {
                    listener.onClick(mNewOrderDialog, 1);
                    // The ripple is stopped only when a listener exists; with a null listener the
                    // dialog closes and the animation is left running.
                    wv.stop();

                }
            }
        });
        mNewOrderDialog.setContentView(dialog_view);
        return mNewOrderDialog;
    }

}
