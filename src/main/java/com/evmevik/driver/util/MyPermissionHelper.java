/*
 * Requests runtime permissions for an Activity. Only the missing permissions are asked for; when
 * none are missing, the grant callback runs at once.
 */
package com.evmevik.driver.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请：已全部授予时直接回调，否则向系统申请（结果回到Activity.onRequestPermissionsResult）
 */
public class MyPermissionHelper {

	public interface OnPermissionListener {
		void onPermissionGranted();

		void onPermissionDenied();
	}

	private OnPermissionListener listener;

	public void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
		this.listener = listener;
		List<String> lacks = new ArrayList<String>();
		for (String permission : permissions) {
			// Only missing permissions are collected, so an already granted one is not requested
			// again.
			if (PhoneUtil.lacksPermission(activity, permission)) lacks.add(permission);
		}
		// With nothing missing, the grant callback fires synchronously before this method returns;
		// an empty permissions array also ends here.
		if (lacks.isEmpty()) {
			this.listener.onPermissionGranted();
		} else {
			ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), requestCode);
		}
	}

	public void destroy() {
		listener = null;
	}
}
