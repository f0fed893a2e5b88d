/*
 * Drives a photo capture. openCertificateCamera starts the screen for a result with a type extra,
 * and initView wires the CameraPreview and the buttons. A shutter press hides the controls,
 * captures through the preview, and saves the JPEG on a background thread to a file chosen by
 * type. After a good save, the result panel offers confirm, which returns the file path and
 * finishes, or retake, which restarts the preview. Because the file name depends only on type, the
 * save and confirm paths get the same file from getPhotoFile.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.certificateCamera.CameraPreview;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen for the driver's portrait (face check, profile photo). The saved path goes back
 * under "result" with request code REQUEST_CODE.
 */
public class CameraActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * This is also the request code openCertificateCamera passes, so a caller's onActivityResult
     * can match on it.
     */
    public static final int REQUEST_CODE = 19;

    CommonToolBar tbToolbar;

    private int type;
    private View optionView, resultView;
    private CameraPreview cameraPreview;
    private boolean isFlashOn = true;

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A null intent yields "".
     */
    public static String getResult(Intent data) {
        // For an intent that lacks the extra, getStringExtra returns null, not "".
        return data != null ? data.getStringExtra("result") : "";
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_certificate_camera;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                .setCenterTitle("拍照", 20, com.ysr.citypicker.R.color.white);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing type falls back to 0, which names the file certificate_0.jpg.
        type = getIntent().getIntExtra("type", 0);
        cameraPreview = findViewById(R.id.camera_surface);
        cameraPreview.focus();
        optionView = findViewById(R.id.camera_option);
        resultView = findViewById(R.id.camera_result);
        cameraPreview.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_flash).setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the preview refocuses and hides the focus hint for the rest of the screen's
        // life.
        if (id == R.id.camera_surface) {
            cameraPreview.focus();
            findViewById(R.id.focus_tv).setVisibility(View.GONE);
        } else if (id == R.id.camera_close) {
            finish();
        } else if (id == R.id.camera_take) {
            takePhoto();
        } else if (id == R.id.camera_flash) {
            // The preview returns the new flash state, or the same state when there is no camera
            // or flash, so the icon always matches the state the preview reports.
            isFlashOn = cameraPreview.switchFlashLight(context, isFlashOn);
            ((android.widget.ImageView) view).setImageResource(isFlashOn ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
        } else if (id == R.id.camera_result_ok) {
            Intent intent = new Intent();
            // The path is rebuilt from type instead of being stored; this works because
            // getPhotoFile returns the same file each time.
            intent.putExtra("result", getPhotoFile().getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.camera_result_cancel) {
            // Retake undoes what takePhoto did: the controls come back, the preview is clickable
            // again, the result panel is hidden, and the preview restarts after onPictureTaken
            // stopped it.
            optionView.setVisibility(View.VISIBLE);
            cameraPreview.setEnabled(true);
            resultView.setVisibility(View.GONE);
            cameraPreview.startPreview();
        }
    }

    /**
     * Freezes the preview, writes the JPEG off the UI thread, then offers ok / retake.
     */
    private void takePhoto() {
        // Hiding the options and disabling the preview first keeps a second shutter or focus tap
        // from reaching the camera during the capture.
        optionView.setVisibility(View.GONE);
        cameraPreview.setEnabled(false);
        cameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // The preview is stopped here; retake restarts it through startPreview.
                camera.stopPreview();
                // The file is written on a new thread to keep disk I/O off the UI thread; only the
                // view changes are posted back with runOnUiThread.
                new Thread(() -> {
                    boolean saved;
                    // try-with-resources closes the stream on success and on failure. Any
                    // IOException, including one thrown by close after the write, counts as not
                    // saved.
                    try (FileOutputStream fos = new FileOutputStream(getPhotoFile())) {
                        fos.write(data);
                        saved = true;
                    } catch (IOException e) {
                        saved = false;
                    }
                    // A final copy is needed because the lambda can capture only effectively final
                    // locals, and saved is assigned in two branches.
                    final boolean ok = saved;
                    runOnUiThread(() -> {
                        if (ok) {
                            resultView.setVisibility(View.VISIBLE);
                        } else {
                            // On failure the user is returned to the shutter controls instead of
                            // the result panel.
                            optionView.setVisibility(View.VISIBLE);
                            cameraPreview.setEnabled(true);
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * One file per type in the external cache dir, so a retake overwrites the earlier shot.
     */
    private File getPhotoFile() {
        // With type 2, for example, the file is certificate_2.jpg in the external cache directory.
        return new File(getExternalCacheDir(), "certificate_" + type + ".jpg");
    }
}
