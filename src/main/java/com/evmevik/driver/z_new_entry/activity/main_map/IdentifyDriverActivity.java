/*
 * Verifies the driver's face against a stored person and, on a match, returns to the main screen.
 * A photo taken through CameraActivity comes back in onActivityResult, is shrunk by Luban and
 * previewed. It is then sent as base64 from a worker thread to the Tencent Cloud face-verification
 * API under the driver's id. The worker stores the verdict in isMatch and posts message 2, and the
 * main-thread handler hides the progress and either leaves for MainActivity or shows a failure
 * dialog. Messages 0 and 1 show and dismiss the progress around compression, and the submit button
 * rereads isMatch later.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.CameraActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.view.CommonToolBar;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.iai.v20200303.IaiClient;
import com.tencentcloudapi.iai.v20200303.models.VerifyFaceRequest;
import com.tencentcloudapi.iai.v20200303.models.VerifyFaceResponse;
import com.ysr.citypicker.R;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IdentifyDriverActivity extends BaseAppActivity {

    @BindView(com.util.lib.R.id.tb_toolbar)
    CommonToolBar tbToolbar;
    @BindView(com.evmevik.driver.activity.R.id.review_avatar_img)
    ImageView reviewAvatarImg;
    @BindView(com.evmevik.driver.activity.R.id.avatar_frame_fl)
    FrameLayout avatarFrameFl;
    @BindView(com.evmevik.driver.activity.R.id.take_photo_rl)
    RelativeLayout takePhotoRl;
    @BindView(com.evmevik.driver.activity.R.id.recharge_submit)
    Button rechargeSubmit;
    private File pathFile;
    private File file;
    /**
     * Created with no Looper argument while the activity is built, so it handles messages on the
     * main thread; the worker thread reaches the UI only through it. Code 0 shows the progress, 1
     * ends it after a compression error, and 2 ends it with a verification verdict.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    showLoadingProgress("身份认证中，请勿退出");
                    break;
                case 1:
                    dismissLoadingProgress();
                    // Keeps the photo frame visible so the user can retake the picture.
                    avatarFrameFl.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dismissLoadingProgress();
                    // Hides the frame on a match and shows it again otherwise.
                    avatarFrameFl.setVisibility(isMatch? View.GONE: View.VISIBLE);
                    if (isMatch){
                        // The match path finishes this screen, asks MainActivity to open, and
                        // calls identifyDriverSuccess only 500 ms later. The submit button's
                        // dialog repeats this same sequence.
                        finish();
                        MainActivity.openMainActivity(null);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.identifyDriverSuccess();
                            }
                        },500);
                    }else {
                        // The empty listener only lets the dialog close, so the user stays here to
                        // retake the photo.
                        DialogUtil.create(context, "温馨提示", "人脸验证失败，请重试", "我知道了", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }

                    break;
            }
        }
    };
    /**
     * Starts false, so the submit button reports failure until a verification says otherwise. It
     * is written by the worker in loadDriverInfoAsync and read on the main thread.
     */
    private Boolean isMatch = false;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_identify_driver;
    }

    @Override
    protected void initNet() {
        super.initNet();

        //设置状态栏显示 & 导航栏设置
        tbToolbar.setImmerseState(this,true)

                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                        .setCenterTitle("确认身份", 20, R.color.white);

    }

    @Override
    protected void initView() {
        super.initView();
        rechargeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the last verdict rather than verifying again. With no match yet, only
                // the failure dialog appears.
                if (!isMatch){
                    DialogUtil.create(context, "温馨提示", "人脸验证失败，请重试", "我知道了", null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                }else {
                    DialogUtil.create(context, "温馨提示", "系统正在上线中...", "我知道了", null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            MainActivity.openMainActivity(null);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.identifyDriverSuccess();
                                }
                            },500);
                        }
                    });
                }

            }
        });

        takePhotoRl.setOnClickListener(v -> takePhoto());

    }

    private void takePhoto() {

        // Without camera permission this only requests it with code 18 and returns. A later call,
        // once permission is granted, opens the camera with request code 1.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraActivity.openCertificateCamera(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked. Any result that carries data and a non-empty
        // path from CameraActivity.getResult goes on to verification, and a return with no data
        // stops here.
        if (data == null)
            return;

        String result = CameraActivity.getResult(data);

        if (!TextUtils.isEmpty(result)){
            // The progress shows before compression starts, so message 1 or 2 must follow to
            // dismiss it. The compression error path and both outcomes of loadDriverInfoAsync send
            // one.
            handler.sendEmptyMessage(0);
            // Output goes to the external cache dir, and ignoreBy(100) leaves images of 100 KB or
            // less uncompressed.
            Luban.with(this).load(result).setTargetDir(getExternalCacheDir() + "").ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    pathFile = file;
                    // Submit becomes usable only once a compressed photo exists.
                    rechargeSubmit.setEnabled(true);
                    // Memory and disk caches are skipped so that a new photo written under a
                    // reused name is not shown from a stale cache.
                    Glide.with(IdentifyDriverActivity.this).load(pathFile).apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(com.evmevik.driver.activity.R.drawable.review_bg)).into(reviewAvatarImg);

                    // The SDK call blocks on the network, so it runs on a new thread rather than
                    // the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // file here is the callback's compressed output, not the field of the
                            // same name. It is encoded to base64 before sending.
                            loadDriverInfoAsync(PhoneUtil.imageToBase64(file.toString()));
                        }
                    }).start();




                }

                @Override
                public void onError(Throwable e) {
                    // Dismisses the progress and leaves the submit button's state as it was.
                    handler.sendEmptyMessage(1);
                    showToast("图片压缩失败，请重新截取图片尺寸");
                }
            }).launch();
        }

    }

    /**
     * Runs on the worker thread and never touches views; its only outputs are isMatch and message
     * 2. Only TencentCloudSDKException is caught, and in that case the verdict is forced to false
     * so the UI still shows the failure dialog.
     */
    private void loadDriverInfoAsync(String imageBase) {
        try{
            Credential cred = new Credential("YOUR_SECRET_ID", "YOUR_SECRET_KEY");

            HttpProfile httpProfile = new HttpProfile();
            String iai = System.getProperty("tencentcloud.iai.url", "https://iai.tencentcloudapi.com");
            httpProfile.setProtocol(iai.substring(0, iai.indexOf("//") + 2));
            httpProfile.setEndpoint(iai.substring(iai.indexOf("//") + 2));
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
    // 实例化要请求产品的client对象, clientProfile是可选的
            IaiClient client = new IaiClient(cred, "ap-guangzhou", clientProfile);
    // 实例化一个请求对象, 每个接口都会对应一个request对象
            VerifyFaceRequest req = new VerifyFaceRequest();

            // The driver id from DriverModel names the stored person the photo is compared with.
            req.setPersonId(DriverModel.INSTANCE.getDriverId());
            req.setImage(imageBase);

            VerifyFaceResponse res = client.VerifyFace(req);
            LogUtil.loge(TAG, "VerifyFaceResponse=" + VerifyFaceResponse.toJsonString(res));
            // Stored before message 2 is sent, so the handler reads this verdict.
            isMatch = res.getIsMatch();
            handler.sendEmptyMessage(2);

        }catch (TencentCloudSDKException e){
            LogUtil.loge(TAG, "TencentCloudSDKException=" + e);
            isMatch = false;
            handler.sendEmptyMessage(2);
        }
    }
}
