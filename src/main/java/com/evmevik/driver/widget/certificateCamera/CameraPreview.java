/*
 * A SurfaceView that ties the default camera to its surface. surfaceCreated opens the camera and
 * starts the preview on the holder, and surfaceDestroyed stops and releases it. The camera field
 * is non-null only between those callbacks, and every public control method checks it, so calls
 * before the surface exists or after it is gone do nothing.
 */
package com.evmevik.driver.widget.certificateCamera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evmevik.driver.util.LogUtil;

/**
 * 相机预览：随Surface打开与释放后置相机
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private Camera camera;

	public CameraPreview(Context context) {
		this(context, null);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() with no id opens the first back-facing camera. A failure at any step
			// is only logged; if open succeeded, the camera stays held until surfaceDestroyed.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			LogUtil.loge("CameraPreview", "打开相机失败", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the field after release makes the control methods ignore later calls.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 对焦（相机尚未打开时忽略） */
	public void focus() {
		if (camera != null) camera.autoFocus(null);
	}

	public void startPreview() {
		if (camera != null) camera.startPreview();
	}

	public void takePhoto(Camera.PictureCallback callback) {
		if (camera != null) camera.takePicture(null, null, callback);
	}

	/** 切换闪光灯，返回切换后的状态 */
	public boolean switchFlashLight(Context context, boolean isFlashOn) {
		// Without a camera or flash hardware the given state comes back unchanged. Otherwise the
		// mode flips between torch and off and the new state is returned.
		if (camera == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) return isFlashOn;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(isFlashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		return !isFlashOn;
	}
}
