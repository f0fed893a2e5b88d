/*
 * Screen where the driver photographs the four sides of the vehicle and uploads them for the
 * current order. Tapping a side image checks the camera permission and opens OrderCameraActivity
 * with that side's type. onActivityResult treats the result code as the type, shows the returned
 * file in the matching image and records the path with its type in map. The recheck button sets
 * counter to the number of recorded photos, then compresses each one with Luban and posts it as a
 * multipart form. Each successful upload decrements counter, and the one that brings it to zero
 * shows a success dialog. The view fields are not assigned in this class, so they must be set
 * before initTitle and initView use them.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.sidebar.CameraActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.ysr.citypicker.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPhotosActivity extends BaseAppActivity implements View.OnClickListener {

    CommonToolBar tb_toolbar;
    TextView versionTv;
    /**
     * onClick pairs these images with types: before 1, right 2, back 3, left 4, which match the
     * OrderCameraActivity constants.
     */
    ImageView carBeforeImg, carRightImg,carBackImg,carLeftImg;//左前、右前、左后、右后
    RelativeLayout beasRl;
    LinearLayout photosLL;
    Button recheckBtn;

    /**
     * These files are only loaded into the four images when the screen opens. When a file cannot
     * be loaded, Glide's error drawable for that side is shown instead.
     */
    private File carBackPath ,carBeforePath, carRightPath, carLeftPath ;
    /**
     * Media type sent with each uploaded image part, here image/jpg.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    private Uri mUri;
    private int imageSize = 1;

    /**
     * Maps a photo's file path to its side type. The camera writes one fixed path per type, so
     * retaking a side overwrites that entry instead of adding a second one.
     */
    private Map<String, Integer> map;
    /**
     * Counts the uploads still pending in the current batch. recheck sets it, and each successful
     * response decrements it.
     */
    private AtomicInteger counter = new AtomicInteger(0);

    @Override
    protected void initTitle() {
        super.initTitle();
        tb_toolbar.setImmerseState(this,true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> finish())
                .setCenterTitle("绕车一周拍照上传",20, R.color.white);
        versionTv.setText(PhoneUtil.getVersionName(this));
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_upload_photo;
    }

    @Override
    protected void initView() {
        // The map is created in initView, so recorded photos belong to this activity instance
        // only.
        map = new HashMap<>();

        carBackImg.setOnClickListener(this);
        carBeforeImg.setOnClickListener(this);
        carLeftImg.setOnClickListener(this);
        carRightImg.setOnClickListener(this);
        recheckBtn.setOnClickListener(this);

        //照片文件
        carBackPath = new File(getExternalCacheDir(),"carBack.jpg");
        carBeforePath = new File(getExternalCacheDir(), "carBefore.jpg");
        carRightPath = new File(getExternalCacheDir(), "carRight.jpg");
        carLeftPath = new File(getExternalCacheDir(), "carLeft.jpg");

        // Skipping both the memory cache and the disk cache makes Glide reload a file that was
        // rewritten at the same path, instead of showing a cached old image.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter();

        Glide.with(context)
                .load(carBeforePath)
                .apply(requestOptions)
                .error(com.evmevik.driver.activity.R.drawable.car_before)
                .into(carBeforeImg);

        Glide.with(context)
                .load(carBackPath)
                .apply(requestOptions)
                .error(com.evmevik.driver.activity.R.drawable.car_back)
                .into(carBackImg);

        Glide.with(context)
                .load(carRightPath)
                .apply(requestOptions)
                .error(com.evmevik.driver.activity.R.drawable.car_right)
                .into(carRightImg);

        Glide.with(context)
                .load(carLeftPath)
                .apply(requestOptions)
                .error(com.evmevik.driver.activity.R.drawable.car_left)
                .into(carLeftImg);

    }

    /*
     *点击拍照以后进行照片获取
     */
    private void takePhoto(int type) {
        // Without the permission, this call only requests it with code 18 and does not open the
        // camera, so the user has to tap again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else{
            OrderCameraActivity.openCertificateCamera(UploadPhotosActivity.this, type);

        }
    }

    @Override
    public void onClick(View view) {
        // Each side image opens the camera with its own type. The recheck button uploads every
        // photo recorded so far.
        switch (view.getId()) {
            case com.evmevik.driver.activity.R.id.car_back_img: //左后
                takePhoto(3);
                break;
            case com.evmevik.driver.activity.R.id.car_before_img: //左前
                takePhoto(1);
                break;
            case com.evmevik.driver.activity.R.id.car_left_img: //右后
                takePhoto(4);
                break;
            case com.evmevik.driver.activity.R.id.car_right_img: //右前
                takePhoto(2);
                break;
            case com.evmevik.driver.activity.R.id.recheck_btn: //重新检测
                // The counter is set to the full batch size before any upload starts, so an early
                // response cannot reach zero too soon. With 3 recorded photos it starts at 3 and
                // the dialog follows the third success. With an empty map nothing is sent and no
                // dialog appears.
                counter.set(map.size());
                for (String key : map.keySet()) {
                    LogUtil.loge("123", key);

                    LogUtil.loge("123", "key=" + key + " value=" + map.get(key));
                    compressionFileUpload(key, map.get(key));
                }
                break;

        }
    }

    /**
     * Uses the same no-cache options as initView, so a retaken photo at an unchanged path shows
     * its new content. There is no error drawable here.
     */
    private void setGlideData(Object imgURL, ImageView img) {

        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter();

        Glide.with(context)
                .load(imgURL)
                .apply(requestOptions)
                .into(img);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.loge("123", "requestCode=" + requestCode + "resultCode==" + resultCode);
        // A camera screen closed without confirming returns no intent, so the map and the images
        // stay unchanged.
        if(data == null){
            return;
        }
        String path = CameraActivity.getResult(data);
        // Dispatch relies on resultCode alone, which OrderCameraActivity sets to the side type.
        // Any other code records nothing.
        switch (resultCode){
            case OrderCameraActivity.TYPE_BEFORE:
                setGlideData(path, carBeforeImg);
                map.put(path, OrderCameraActivity.TYPE_BEFORE);
                break;
            case OrderCameraActivity.TYPE_RIGHT:
                setGlideData(path, carRightImg);
                map.put(path, OrderCameraActivity.TYPE_RIGHT);
                break;
            case OrderCameraActivity.TYPE_BACK:
                setGlideData(path, carBackImg);
                map.put(path, OrderCameraActivity.TYPE_BACK);
                break;
            case OrderCameraActivity.TYPE_LEFT:
                setGlideData(path, carLeftImg );
                map.put(path, OrderCameraActivity.TYPE_LEFT);
                break;
        }

    }

    /**
     * When compression succeeds, the compressed file goes to uploadImage with the side type. When
     * it fails, only a toast is shown and counter is not decremented, so that batch never shows
     * the success dialog.
     */
    private void compressionFileUpload(String path, final int type){
        Luban.with(this)
                .load(path)                     //传入要压缩的图片
                .setTargetDir(String.valueOf(getExternalCacheDir()))//设置压缩后文件存储位置
                .ignoreBy(100)                  //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file, type);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showToast("图片压缩失败，请重新截取图片尺寸");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Builds a multipart form with the image, its side type (1 to 4), and the address, order id,
     * driver id and token. These last four are read from the shared singletons at the moment of
     * the call.
     */
    public void uploadImage(File file, int type) {
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", "car.jpg", fileBody)
                .addFormDataPart("type",  "" + type) // 照片角度，1：左前；2：右前；3：左后；4：右后
                .addFormDataPart("address", MainLocationService.INSTANCE.getRecentAddress()) // 现在的地址
                .addFormDataPart("order_id", AppCacheManager.getOrderData().getOrder_id()) // 订单号
                .addFormDataPart("driver_id", DriverModel.INSTANCE.getDriverId()) // 司机id
                .addFormDataPart("token", DriverModel.INSTANCE.getToken())
                .build();
        HttpUtil.OnHttpListener onHttpListener = new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // Every request shows the loading indicator, and every response, success or error,
                // dismisses it.
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingProgress();
                //全部照片上传完成后提示
                if (counter.decrementAndGet() <=0 && !isDestroyed()){
                    LogUtil.loge("123", "result==" + result);
                    DialogUtil.create(context, "温馨提示", "上传成功!", "我知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }

            }

            @Override
            public void onError(String errorCode, String errorResult, Exception e) {
                dismissLoadingProgress();
                showToast(errorResult);
            }
        };
        HttpUtil.getInstance().postRequest(UrlConfig.SEND_ORDER_PHOTO, requestBody, onHttpListener);
    }

    public boolean fileIsExists(File sourcePath) {
        try {
            File f = new File(String.valueOf(sourcePath));
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
