/*
 * Shows either the driver's electronic work card or the avatar review state, depending on the
 * check status the server returns, and lets the driver submit a new avatar. initVariable fetches
 * the driver record into driverData, and setViewData uses its status to switch between the card
 * scroll view and the review layout. Tapping the review avatar opens a bottom popup. An album pick
 * is cropped with UCrop, while a camera shot comes back as a file path. Both are compressed with
 * Luban before uploadImage posts them as multipart form data. After a successful upload, the
 * review view shows the new picture as under review and the external cache directory is emptied.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.EncodingUtils;
import com.evmevik.driver.util.FileUtil;
import com.evmevik.driver.util.JsonUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.yalantis.ucrop.UCrop;
import com.youth.xframe.widget.XToast;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DriverProfileReviewActivity extends BaseAppActivity implements View.OnClickListener {


    /**
     * Used both as the request code for the album pick and for the camera permission request;
     * onActivityResult matches it through the literal 18 to start cropping.
     */
    private static final int REQUEST_CODE = 18;
    CommonToolBar tbToolbar;
    TextView reviewContent;
    LinearLayout reviewProgressLl;
    ImageView reviewLine;
    ImageView reviewAvatarImg;
    FrameLayout avatarFrameFl;
    ImageView cardAvatarImg;
    TextView cardNameTv;
    TextView cardSnTv;
    TextView cardExperienceTv;
    TextView cardNumberTv;
    ImageView cardQrCodeImg;
    TextView versionTv;
    ScrollView baseSol;
    LinearLayout baseLl;
    private PopupWindow mPopupWindow;
    private RelativeLayout photo_album_rl;
    private RelativeLayout take_picture_rl;
    private Button cancel_btn;
    /**
     * Content type given to the image file part built in uploadImage.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Set from the driver info response and read by setViewData; it stays null until that response
     * has been parsed.
     */
    private DriverBean driverData;


    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar
                .setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("电子工卡", 20, com.ysr.citypicker.R.color.white);

    }

    @Override
    protected void initView() {
        super.initView();
        // Only the review avatar gets a listener here; the popup rows get theirs when sePopWindow
        // first builds the popup.
        initListener();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // The same driver_id and token pair is sent again as form parts in uploadImage.
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        HttpUtil.getInstance().postRequest(UrlConfig.GET_DRIVER_INFO, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String value) {
                dismissLoadingProgress();
                LogUtil.loge("123", "initVariable==" + value);
                // The try also covers setViewData, so an exception thrown while filling the views
                // is reported and toasted as a parse failure too.
                try {
                    driverData = JSONObject.parseObject(value, DriverBean.class);
                    setViewData();
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                }
            }

            @Override
            public void onError(String errorCode, String msg, Exception e) {
                // On a request error only the loading indicator is hidden; no message is shown and
                // the views keep their layout defaults.
                dismissLoadingProgress();
            }
        });

    }

    /**
     * Picks one of four layouts from check_status. 1 shows the card scroll view and hides the
     * review layout. 2, 3 and 4 show the review layout instead. For any other value no view is
     * touched.
     */
    private void setViewData() {
        int check_status = driverData.getCheck_status();
        LogUtil.loge("123", "check_status==" + check_status);
        switch (check_status) {
            case 1:
                // Only the card state asks MainActivity to refresh its driver info notice here.
                MainActivity.refreshDriverInfoNotice();
                baseSol.setVisibility(View.VISIBLE);
                baseLl.setVisibility(View.GONE);
                //头像
                Glide.with(this).load(driverData.getPortrait()).apply(new RequestOptions().fitCenter()).into(cardAvatarImg);

                versionTv.setText(PhoneUtil.getVersionName(this));
                cardNumberTv.setText(driverData.getDesignated_count());
                cardNameTv.setText(driverData.getReally_name());
                cardSnTv.setText("编号：" + driverData.getDriver_sn());
                cardExperienceTv.setText(driverData.getDrive_year());
                //二维码
                Bitmap bitmap = EncodingUtils.createQRCode(driverData.getWxcard_qrcode(), 200, 200, null);
                cardQrCodeImg.setImageBitmap(bitmap);
                break;
            case 2:
                // Status 2 shows the server's check_msg as the review text, next to the portrait
                // that was submitted for checking.
                baseLl.setVisibility(View.VISIBLE);
                baseSol.setVisibility(View.GONE);
                reviewProgressLl.setVisibility(View.VISIBLE);
                reviewLine.setVisibility(View.VISIBLE);
                reviewContent.setText(driverData.getCheck_msg());
                avatarFrameFl.setBackgroundResource(R.drawable.avatar_frame_again_bg);
                // Memory and disk caches are bypassed, so a replaced check portrait at the same
                // address is fetched again instead of shown from cache.
                Glide.with(context)
                        .load(driverData.getCheck_portrait())
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter())
                        .into(reviewAvatarImg);
                break;
            case 3:
                baseLl.setVisibility(View.VISIBLE);
                baseSol.setVisibility(View.GONE);
                reviewProgressLl.setVisibility(View.VISIBLE);
                reviewLine.setVisibility(View.VISIBLE);
                avatarFrameFl.setBackgroundResource(R.drawable.avatar_frame_again_bg);
                // Status 3 shows the same submitted portrait but with a fixed under-review text
                // instead of the server message.
                reviewContent.setText("头像审核中,请稍候");
                Glide.with(context).load(driverData.getCheck_portrait())
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter())
                        .into(reviewAvatarImg);
                break;
            case 4:
                baseLl.setVisibility(View.VISIBLE);
                baseSol.setVisibility(View.GONE);
                // Status 4 hides the progress row and line and shows only the placeholder image,
                // which the driver taps to start an upload.
                reviewProgressLl.setVisibility(View.GONE);
                reviewLine.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.review_bg)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter())
                        .into(reviewAvatarImg);
                break;
        }
    }

    private void initListener() {
        reviewAvatarImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the review avatar tap as well as the three popup rows, which register this
        // activity as their listener in sePopWindow.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss(cancel_btn);
                break;
            case R.id.photo_album_rl:
                dismiss(photo_album_rl);

                // ACTION_PICK on the external images collection lets the driver choose a gallery
                // picture; the chosen Uri returns to onActivityResult under request code 18.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.take_picture_rl:
                dismiss(take_picture_rl);
                takePhoto();
                break;
            case R.id.review_avatar_img:
                sePopWindow();
                // sePopWindow must run first because it creates mPopupWindow on the first tap;
                // later taps reuse the same instance.
                mPopupWindow.showAtLocation(reviewAvatarImg, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the camera is not opened in this call; only the
            // permission dialog appears.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        } else {
            // The result read back in onActivityResult under code 19 is the file path that
            // CameraActivity.getResult extracts.
            CameraActivity.openCertificateCamera(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends handling before the request code is checked, so cancelled picks and
        // crops do nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 18:
                // Album result: the picked Uri is sent to UCrop, and the cropped file comes back
                // under UCrop.REQUEST_CROP.
                startCropActivity(data.getData());
                break;
            case 19:
                String path = CameraActivity.getResult(data);
                if (!TextUtils.isEmpty(path)) {
                    // The photo is previewed at once from its local path, before compression and
                    // upload finish.
                    Glide.with(this)
                            .load(path)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .fitCenter()
                                    .error(R.drawable.review_bg))
                            .into(reviewAvatarImg);


                    // ignoreBy(100) leaves files under 100 KB uncompressed. Output goes to the
                    // external cache directory, which uploadImage empties after a successful
                    // upload.
                    Luban.with(this)
                            .load(path)
                            .setTargetDir(String.valueOf(getExternalCacheDir()))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadImage(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast("图片压缩失败，请重新截取图片尺寸");
                                }
                            }).launch();
                }
                break;
            case UCrop.REQUEST_CROP://返回的图片uri
                // A crop error is toasted and nothing is uploaded; any other result code goes on
                // to read the output Uri.
                if (resultCode == UCrop.RESULT_ERROR) {
                    showToast("图片裁剪失败请重试");
                    break;
                }
                requestCrop(data);

                break;
            case 96://裁剪失败
                showToast("图片裁剪失败请重试");
                break;
            default:
                break;
        }
    }


    /**
     * Turns UCrop's output Uri into a File through java.net.URI, compresses it with the same Luban
     * settings as the camera path, and uploads the result.
     */
    private void requestCrop(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        try {
            // This conversion needs an absolute file: URI, which is what Uri.fromFile produced
            // when the crop was started.
            File file = new File(new URI(resultUri.toString()));
            Luban.with(this)
                    .load(file)
                    .setTargetDir(String.valueOf(getExternalCacheDir()))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片压缩失败，请重新截取图片尺寸");
                        }
                    }).launch();


        } catch (URISyntaxException e) {
            // A malformed URI is only logged; the driver sees no message and nothing is uploaded.
            e.printStackTrace();
        }
    }

    public void startCropActivity(Uri uri) {
        // Every crop writes to the same uCrop.jpg in the external cache directory, replacing the
        // previous one.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), "uCrop.jpg")));
        UCrop.Options options = new UCrop.Options();

        // JPEG at quality 100 leaves all size reduction to the later Luban step.
        options.setToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
//设置裁剪图

        options.setFreeStyleCropEnabled(false);//自由缩放裁剪框
        options.setShowCropGrid(false);//隐藏裁剪框

        uCrop.withOptions(options);
        Intent intent = uCrop.getIntent(this);
        // The UCrop intent keeps its extras but is redirected to MyUCropActivity, and its result
        // is delivered under UCrop.REQUEST_CROP.
        intent.setClass(this, MyUCropActivity.class);
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    private void sePopWindow() {
        // The popup and its three row views are built once and kept in fields; onClick compares
        // ids to tell the rows apart.
        if (mPopupWindow == null) {
            View mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_proile_review, null);
            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            // A background drawable is set along with outside touch, so touching outside the
            // full-screen popup can dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            mPopupWindow.update();
            photo_album_rl = (RelativeLayout) mPopupView.findViewById(R.id.photo_album_rl);
            take_picture_rl = (RelativeLayout) mPopupView.findViewById(R.id.take_picture_rl);
            cancel_btn = (Button) mPopupView.findViewById(R.id.cancel_btn);
            photo_album_rl.setOnClickListener(this);
            take_picture_rl.setOnClickListener(this);
            cancel_btn.setOnClickListener(this);
        }
    }

    /**
     * The View argument is not used; any call closes the popup if it is showing.
     */
    public void dismiss(View v) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * Sends the compressed image as form part portrait under a fixed file name, together with
     * driver_id and token, to the portrait check endpoint.
     */
    public void uploadImage(File file) {
        final RequestBody requestFile = RequestBody.create(MEDIA_TYPE_PNG, file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("portrait", "companyInfoCrop.jpg", requestFile)
                .addFormDataPart("driver_id", DriverModel.INSTANCE.getDriverId())
                .addFormDataPart("token", DriverModel.INSTANCE.getToken())
                .build();
        HttpUtil.getInstance().postRequest(UrlConfig.POST_CHECK_PORTRAIT, body, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String value) {
                dismissLoadingProgress();
                // The views and the dialog need the screen, which the driver may have left by now.
                if (!hasUnbind && !isDestroyed()) {
                    DialogUtil.create(context, "温馨提示", "头像上传成功!", "我知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // The response's check_portrait value is the server address of the uploaded
                    // picture and is shown in the review avatar.
                    String check_portrait = JsonUtil.getValue(value, "check_portrait");

                    Glide.with((Context) mContext)
                            .load(check_portrait)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .fitCenter()
                                    .error(R.drawable.review_bg))
                            .into(reviewAvatarImg);

                    reviewProgressLl.setVisibility(View.VISIBLE);
                    reviewContent.setText("头像审核中,请稍候");
                }

                // Runs even when the screen is gone, which removes uCrop.jpg and the Luban outputs
                // written to this directory.
                FileUtil.deleteDirectory(String.valueOf(getExternalCacheDir()));

                // MainActivity's driver notice is refreshed after every successful upload,
                // whatever state the screen is in.
                MainActivity.refreshDriverInfoNotice();
            }

            @Override
            public void onError(String errorCode, String msg, Exception e) {
                dismissLoadingProgress();
                // The server or library message is toasted as given. The cache directory is kept,
                // so the files remain for another attempt.
                showToast(msg);
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields declared without a private modifier to views in the content layout
        // through the matching ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_drive_profile_review;
    }
}
