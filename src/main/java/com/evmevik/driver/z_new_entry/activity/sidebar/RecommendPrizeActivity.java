/*
 * Shows the driver's invitation page and shares it to WeChat. The page loads a server-made QR code
 * for the driver's id and the cached portrait, and shows the phone cut to its last four digits.
 * initVariable reads the rule-page URL and activity id from the launching Intent, and initView
 * wires the share buttons. Both share buttons stop with a toast when WeChat is not installed.
 * isReward, computed once in initView, decides whether the friend button sends a mini-program card
 * through shareToMiniWX or, like the moments button, opens a poster dialog after a 500 ms loading
 * spinner.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.weixin.Constants;
import com.evmevik.driver.weixin.ShareToWeixin;
import com.evmevik.driver.weixin.Util;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.view.CommonToolBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RecommendPrizeActivity extends BaseAppActivity {
    TextView invitationPhoneTv;
    ImageView invitationCodeImg;
    CircleImageView avatarImg;
    LinearLayout wxFriendLl;
    LinearLayout wxFriendCircleLl;
    TextView ruleTv;
    RelativeLayout descriptionRl;
    CommonToolBar tbToolbar;
    TextView invitationPromptTv;
    TextView promptTv;
    /**
     * Rule-page address from the Intent, opened in WebViewActivity when descriptionRl is tapped.
     */
    private String recommend_url;
    /**
     * Inserted into the mini-program scene string by shareToMiniWX.
     */
    private String activityId;
    private ShareToWeixin shareToWeixin;
    /**
     * True when the cached new-user money prints exactly as "0.0"; it hides the phone prompts,
     * shows promptTv and turns the friend button into a poster share.
     */
    boolean isReward;
    @Override
    protected void initVariable() {
        super.initVariable();
        // getStringExtra returns null for a missing extra, so a missing activityId ends up as the
        // text "null" in the scene string.
        recommend_url = getIntent().getStringExtra("recommend_url");
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back icon finishes the page, and the right title opens MyEarningActivity with no
        // extras.
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("推荐有奖", 20, R.color.white)
                .setRightTitle("我的收益", 18, R.color.white)
                .setRightTitleListener(view -> {
                    toActivity(MyEarningActivity.class, null);
                });
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_recommend_prize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        shareToWeixin = new ShareToWeixin(this, Constants.APP_ID);
        // The same URL is later handed to the poster dialog, so the poster draws the QR code from
        // the same request.
        String url = UrlConfig.GET_NEWUSER_WX_MINI_QRCODE + "?driver_id="
                + DriverModel.INSTANCE.getDriverId();
        String portrait=AppCacheManager.getDriverData().getPortrait();
        // QR code is generated per request, so it is never cached
        Glide.with(this).load(url)
                .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(invitationCodeImg);
        // If the portrait fails to load, the app logo is shown instead.
        Glide.with(this).load(portrait).apply(new RequestOptions().error(com.evmevik.driver.activity.R.drawable.logo))
                .into(avatarImg);

        // This compares string forms, so a value of 0 that prints as "0" does not count; only
        // "0.0" does, while "5.0" gives false.
        isReward=TextUtils.equals(AppCacheManager.getDriverData().getNew_user_money()+"","0.0");
        if (isReward){
            invitationPhoneTv.setVisibility(View.GONE);
            invitationPromptTv.setVisibility(View.GONE);
            promptTv.setVisibility(View.VISIBLE);
        }
        // Needs a phone of at least four characters: "13812345678" gives "5678".
        invitationPhoneTv.setText("尾号"+AppCacheManager.getDriverData().getPhone()
                .substring(AppCacheManager.getDriverData().getPhone().length() - 4)
                +"邀请你领红包");
        // The moments button always goes through the poster dialog, and passes true as the fifth
        // argument where the friend button passes false.
        wxFriendCircleLl.setOnClickListener(view -> {
            if (!PhoneUtil.isWxAppInstalled(context, Constants.APP_ID)) {
                XToast.error("您没有安装微信，请先安装后再分享");
                return;
            }
            showLoadingProgress();
            // The Handler is created on the click's thread, so the dialog opens on that thread 500
            // ms later, after the spinner is dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingProgress();
                    DialogUtil.createSavePosterDialog(context,AppCacheManager.getDriverData().getPhone(),url,portrait,true,isReward);
                }
            },500);
        });
        wxFriendLl.setOnClickListener(view -> {
            if (!PhoneUtil.isWxAppInstalled(context, Constants.APP_ID)) {
                XToast.error("您没有安装微信，请先安装后再分享");
                return;
            }
            // Without the reward, a mini-program card is sent directly; with it, the poster is
            // used as for moments.
            if (!isReward){
                shareToMiniWX();
            }else {
                showLoadingProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingProgress();
                        DialogUtil.createSavePosterDialog(context,AppCacheManager.getDriverData().getPhone(),url,portrait,false,isReward);
                    }
                },500);
            }

        });
        descriptionRl.setOnClickListener(view ->
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title", "规则说明")
                        .putExtra("url", recommend_url)
                ));
    }

    /**
     * Holds the decoded thumbnail only while shareToMiniWX runs; it is recycled and nulled there.
     */
    private Bitmap bitmap;

    /**
     * Decodes the share thumbnail, builds a URL-encoded scene string from activityId and the
     * phone, wraps it in a mini-program message and sends it through the static ShareToWeixin.api.
     */
    public void shareToMiniWX() {
        bitmap = BitmapFactory.decodeResource(getResources(),
                com.evmevik.driver.activity.R.drawable.wx_share_bg, null);
        // scene parameter handed to the mini program's invitation page
        String receiver = "&r=ag&" +
                "id=" + activityId+"&pe="+AppCacheManager.getDriverData().getPhone()+"&t=2";
        // Stays null if encoding fails, and the path would then end in "scene=null"; Java
        // guarantees UTF-8 support, so the catch does not run in practice.
        String wbstring = null;
        try {
            // Encoding keeps the whole receiver as one scene value: "&r=ag&id=7" becomes
            // "%26r%3Dag%26id%3D7", so its '&' and '=' do not split the path's query.
            wbstring = URLEncoder.encode(receiver, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.loge("编码失败");
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/recommend/beinvited/index?scene=" + wbstring;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "有免费优惠券！快领";
        msg.description = "小程序消息Desc";
        Bitmap miniThumb = bitmap;
        // The thumbnail bytes must be taken before the bitmap is recycled on the next line.
        msg.thumbData = Util.bmpToByteArray(miniThumb, 128);
        bitmap.recycle();
        bitmap = null;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        ShareToWeixin.api.sendReq(req);
    }
}
