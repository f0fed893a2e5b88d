/*
 * Full-screen, landscape camera screen that takes one photo of a vehicle side, writes it as a JPEG
 * in the external cache directory and returns its path to the caller. Callers start it with
 * openCertificateCamera, passing a side type. On confirm, goBack sets that type as the result code
 * and puts the file path under "result", which getResult reads back. Taking a photo hides the
 * options and disables the preview, then writes the bytes on a background thread. On success the
 * result panel is shown on the UI thread; if the write fails, the options come back instead.
 * Cancel on the result panel restarts the preview so another shot can be taken.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.certificateCamera.CameraPreview;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class OrderCameraActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult by openCertificateCamera.
     */
    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;

    /**
     * Each TYPE_ constant selects its matching file name in getOriginalFile. Any other type,
     * including the default 0 for a missing extra, falls back to picture.jpg.
     */
    public static final int TYPE_BEFORE = 1;
    public static final String CAR_FRONT_FILENAME = "car_front"+".jpg";


    public static final int TYPE_RIGHT = 2;
    public static final String CAR_RIGHT_FILENAME = "car_right"+".jpg";


    public static final int TYPE_BACK = 3;
    public static final String CAR_BACK_FILENAME = "car_back"+".jpg";


    public static final int TYPE_LEFT = 4;
    public static final String CAR_LEFT_FILENAME = "car_left"+".jpg";


    /**
     * The type travels as the "type" extra and is read back in initView, where it defaults to 0 if
     * absent.
     */
    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, OrderCameraActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Returns the path stored under "result", or an empty string when no intent came back at all.
     */
    public static String getResult(Intent data) {
        if (data != null) {
            return data.getStringExtra("result");
        } else
            return "";
    }

    private int type; //绕车类型
    private View containerView, optionView, resultView;
    private CameraPreview cameraPreview;
    private TextView focus_tv;
    private ImageView cropView, flashImageView;
    /**
     * Passed into switchFlashLight and replaced by its return value. The flash icon follows
     * whatever value comes back.
     */
    private boolean isFlashOn = true;//闪光灯状态

    @Override
    protected int initLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        super.initView();
        //当前窗口全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //获取绕车类型
        type = getIntent().getIntExtra("type", 0);

        // Forces landscape whatever the side type.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        cameraPreview = findViewById(R.id.camera_surface);
        // Focus runs once when the screen opens, and again each time the preview is tapped.
        cameraPreview.focus();

        float width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float height = width / 9.0F * 16.0F;
        RelativeLayout.LayoutParams layoutParams ;
        if (type == TYPE_BEFORE){
            layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
        }else{
            layoutParams = new RelativeLayout.LayoutParams((int) height, (int) width);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        focus_tv = findViewById(R.id.focus_tv);
        containerView = findViewById(R.id.camera_crop_container);
        cropView = findViewById(R.id.camera_crop);
        flashImageView = findViewById(R.id.camera_flash);
        optionView = findViewById(R.id.camera_option);
        resultView = findViewById(R.id.camera_result);

        // Every control routes to this activity's onClick, which dispatches on the view id.
        cameraPreview.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        flashImageView.setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.camera_surface) {       //屏幕触摸
            cameraPreview.focus();
            // Tapping the preview refocuses and hides the focus hint for good.
            focus_tv.setVisibility(View.GONE);
        } else if (id == R.id.camera_close) {     //关闭页面
            finish();
        } else if (id == R.id.camera_take) {     //拍照事件
            takePhoto();
        } else if (id == R.id.camera_flash) {     //闪光事件
            isFlashOn = cameraPreview.switchFlashLight(context, isFlashOn);
            flashImageView.setImageResource(
                    isFlashOn ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
        } else if (id == R.id.camera_result_ok) {  //确认拍照，返回照片路径
            goBack();
        } else if (id == R.id.camera_result_cancel) { //放弃拍照
            // Undoes what takePhoto and onPictureTaken did: shows the options, re-enables the
            // preview, hides the result panel and restarts the preview stopped after the capture.
            optionView.setVisibility(View.VISIBLE);
            cameraPreview.setEnabled(true);
            resultView.setVisibility(View.GONE);
            cameraPreview.startPreview();
        }
    }

    private void takePhoto() {
        optionView.setVisibility(View.GONE);
        // A disabled view receives no clicks, so tap-to-focus cannot run while a capture is in
        // progress.
        cameraPreview.setEnabled(false);
        focus_tv.setVisibility(View.GONE);
        cameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                // The preview stays stopped until cancel calls startPreview again.
                camera.stopPreview();
                // Writing the JPEG bytes happens off the UI thread, and each outcome is posted
                // back with runOnUiThread because views can only be changed on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The file name depends only on type, so a new shot of the same side
                            // overwrites the previous file.
                            File file = getOriginalFile();
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(data);
                            fos.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultView.setVisibility(View.VISIBLE);
                                }
                            });
                            // Returning here skips the failure block below, which runs only when
                            // opening or writing the file threw.
                            return;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // After a failed write the options and preview tap are restored so the
                        // user can try again, but the result panel stays hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                optionView.setVisibility(View.VISIBLE);
                                cameraPreview.setEnabled(true);
                            }
                        });

                    }
                }).start();
            }
        });
    }

    /**
     * Called again by goBack, so the path returned to the caller is the same file takePhoto wrote
     * for this type.
     */
    private File getOriginalFile() {
        File file;
        switch (type){
            case TYPE_BEFORE:
                file = new File(getExternalCacheDir(), CAR_FRONT_FILENAME);
                break;
            case TYPE_RIGHT:
                file = new File(getExternalCacheDir(), CAR_RIGHT_FILENAME);
                break;
            case TYPE_BACK:
                file = new File(getExternalCacheDir(), CAR_BACK_FILENAME);
                break;
            case TYPE_LEFT:
                file = new File(getExternalCacheDir(), CAR_LEFT_FILENAME);
                break;

            default:
                file = new File(getExternalCacheDir(), "picture.jpg");
                break;
        }
        return file;
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("result", getOriginalFile().getPath());
        // The result code is the side type itself (1 to 4), so the caller tells the sides apart by
        // resultCode rather than requestCode.
        setResult(type, intent);
        finish();
    }

}
