/*
 * Scans QR codes on the zxing capture screen and turns a merchant code into an order. onCreate
 * binds the views, tunes the shared capture helper and shows an offline warning when the launching
 * intent asks for it. Each decoded string then reaches onResultCallback, which either opens
 * ScanCodeOrderActivity with the code's sid or shows a refusal dialog; both paths end this screen.
 * The binding made in onCreate is released in onDestroy, so the view fields are only usable
 * between those two calls.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;

public class CustomCaptureActivity extends CaptureActivity implements View.OnClickListener {

    @BindView(R.id.titleview)
    RelativeLayout titleview;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.input_sn_rl)
    LinearLayout inputSnRl;
    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.offline_warn_tv)
    TextView offlineWarnTv;

    private Unbinder bind;
    private String TAG = CustomCaptureActivity.class.getSimpleName();
    /**
     * Intent extra read in onCreate. When it is absent it counts as true, so the offline warning
     * stays hidden.
     */
    public static  final String KEY_IS_ONLINE = "is_online";
    /**
     * Passed to the helper as its continuous-scan setting, which is false here.
     */
    private boolean isContinuousScan = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout from getLayoutId is already in place; the
        // binder's required lookups throw if a view is missing.
        bind = ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.zhusediao).init();


        getCaptureHelper().playBeep(false)
                .vibrate(true)
                .supportVerticalCode(true)
                .frontLightMode(FrontLightMode.AUTO)
                .tooDarkLux(10_000f)
                .continuousScan(isContinuousScan)
                .supportLuminanceInvert(true);

        backBtn.setOnClickListener(this);
        btnRecord.setOnClickListener(this);

        if (getIntent().getBooleanExtra(KEY_IS_ONLINE, true)) {
            offlineWarnTv.setVisibility(View.GONE);
        }else {
            offlineWarnTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_capture_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * 二维码解析回调函数
     */
    @Override
    public boolean onResultCallback(String result) {

        LogUtil.loge(TAG, "扫码返回结果==" + result);

        // The code is read as a URI query: "?sid=12&r=sj" yields sid "12" and r "sj". Plain text
        // with no query yields nulls and takes the refusal branch.
        Uri uri = Uri.parse(result);
        String sid = uri.getQueryParameter("sid");
        String r = uri.getQueryParameter("r");

        // Only codes with a non-empty sid and r exactly "sj" pass.
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(r) || !TextUtils.equals(r, "sj")) {
            // Confirming the dialog finishes the activity, so a rejected code ends scanning rather
            // than resuming it.
            DialogUtil.create(this, "温馨提示", "二维码识别失败，该功能只支持商家二维码下单", "我知道了", false,
                    (dialog, which) -> finish());
        }else {
            Intent intent = new Intent(this, ScanCodeOrderActivity.class);
            intent.putExtra("sid",sid);
            startActivity(intent);
            finish();
        }

        // Both branches report the result as handled here.
        return true;
    }


    @Override
    public void onClick(View v) {

        // The back button closes the screen. The record button opens ScanOrderRecordActivity on
        // top and leaves this scanner in the back stack.
        if (v.getId() == R.id.back_btn) {

            finish();

        } else if (v.getId() == R.id.btn_record) {

            startActivity(new Intent(this, ScanOrderRecordActivity.class));
        }
    }
}
