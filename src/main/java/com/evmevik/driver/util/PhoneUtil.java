/*
 * Static helpers around the device and the app: permission checks, network and GPS state, overlay
 * and battery-optimization settings, dialing and SMS, number format checks, running processes and
 * services, file reading and settings-prompt dialogs. The methods are independent, except that the
 * two tips dialogs share showSettingsDialog and getVersionName builds on getAppPackageInfo.
 */
package com.evmevik.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 手机相关工具：权限、网络、版本、进程、GPS、通知、悬浮窗、拨号等
 */
public class PhoneUtil {

	/**
	 * Request code sent with the battery-optimization prompt, so the Activity's onActivityResult
	 * can recognize its result.
	 */
	public static final int REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION = 1001;
	/** 百度地图个性化样式文件（assets中） */
	private static final String CUSTOM_STYLE_FILE = "custom_map_config.json";

	/**
	 * Returns null if the package manager cannot find this app's own package.
	 */
	public static PackageInfo getAppPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		return getAppPackageInfo(context).versionName;
	}

	/** true--无权限 */
	public static boolean lacksPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
	}

	/** 所有权限都已授予 */
	public static boolean verifyPermissions(int[] grantResults) {
		// An empty result array counts as not granted; the platform delivers one when a permission
		// request is interrupted.
		if (grantResults.length < 1) return false;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) return false;
		}
		return true;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network means there is no connection at all.
		return info != null && info.isConnected();
	}

	/** GPS是否已开启 */
	public static boolean openGPSSettingsm(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNotificationsEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/** 是否有悬浮窗权限，没有且request为true时跳转到设置页 */
	public static boolean canDrawOverlays(Context context, boolean request) {
		// Below Android M overlay permission is granted at install, so the check always passes
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) return true;
		if (request) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
			// NEW_TASK allows starting the settings page from a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		return false;
	}

	public static boolean hasIgnoredBatteryOptimization(Context context) {
		// The battery-optimization exemption only exists from Android M, so older versions report
		// true.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isIgnoringBatteryOptimizations(context.getPackageName());
	}

	public static void ignoreBatteryOptimization(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
		Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
		// The result comes back to the Activity under REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION.
		activity.startActivityForResult(intent, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION);
	}

	public static boolean isMIUI() {
		// An exact manufacturer match ignoring case, unlike the substring match in
		// AppWhiteListUtil.
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** 拨打电话（打开拨号界面） */
	public static void callPhoneNum(Context context, String phone) {
		// ACTION_DIAL only fills in the dialer; the user still presses call, so no call permission
		// is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sendMessage(String phone, String message, Context context) {
		// Uses the default SMS subscription; divideMessage splits long text into parts sent as one
		// multipart message, with no sent or delivery callbacks.
		SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId());
		sms.sendMultipartTextMessage(phone, null, sms.divideMessage(message), null, null);
	}

	/** 手机号 */
	public static boolean isPhoneNum(String phone) {
		// Requires exactly eleven digits, starting with 1 and a second digit from 3 to 9; a string
		// starting with 12 fails, as does one with a space or a plus prefix.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/** 固定电话 */
	public static boolean checkTelephone(String phone) {
		// An optional area code of 0 plus 2 or 3 digits and an optional hyphen, then a 7 or 8
		// digit number; for example 010-12345678 and 1234567 both match.
		return phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
	}

	public static void hideInputKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** SD卡根目录，未挂载时为null */
	public static String getSdcardDir() {
		// Returns null when external storage is not mounted, so callers must check before building
		// paths on it.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/** 当前是否为主进程 */
	public static boolean isInDefaultProcess(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) return false;
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Finds this process by pid and compares its name with the package name, so any
			// process of the app running under another name returns false.
			if (info.pid == android.os.Process.myPid()) return context.getPackageName().equals(info.processName);
		}
		return false;
	}

	public static boolean isServiceRunning(String className, Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches on the service class name alone, across all running services the system reports.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) return true;
		}
		return false;
	}

	public static String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is read; an empty list or a missing top activity yields an empty
		// string rather than null.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return "";
		return tasks.get(0).topActivity.getClassName();
	}

	public static boolean isWxAppInstalled(Context context, String appId) {
		return WXAPIFactory.createWXAPI(context, appId).isWXAppInstalled();
	}

	/** 定位的城市或区县是否属于司机所属地区 */
	public static boolean ifAddress(String regionName, String city, String district) {
		// An empty region never matches; otherwise it is enough for the region name to appear
		// inside either the city or the district, and a null city or district is simply skipped.
		if (TextUtils.isEmpty(regionName)) return false;
		return (city != null && city.contains(regionName)) || (district != null && district.contains(regionName));
	}

	public static String imageToBase64(String path) {
		try {
			// The whole file is read into one buffer sized by available() and encoded with
			// NO_WRAP, so the result has no line breaks; a missing or unreadable file returns
			// null.
			InputStream in = new FileInputStream(path);
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (IOException e) {
			return null;
		}
	}

	public static void openBrowser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void toExternalBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 把assets中的地图样式文件复制到应用目录并返回路径 */
	public static String getCustomStyleFilePath(Context context) {
		// The asset is copied on every call, overwriting the file in the app's private files
		// directory.
		File file = new File(context.getFilesDir(), CUSTOM_STYLE_FILE);
		try {
			InputStream in = context.getAssets().open(CUSTOM_STYLE_FILE);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
			in.close();
			out.close();
		} catch (IOException e) {
			// A failed copy is only logged, and the path is returned either way.
			LogUtil.loge("PhoneUtil", "地图样式文件复制失败", e);
		}
		return file.getAbsolutePath();
	}

	public static void showTipsDialog(Activity activity) {
		showSettingsDialog(activity, "当前应用缺少必要权限，请点击【去设置】-【权限】打开所需权限。");
	}

	public static void showLocationDialog(Activity activity) {
		showSettingsDialog(activity, "当前应用缺少定位权限，请点击【去设置】-【权限】打开定位权限。");
	}

	/** 提示框，右键跳到应用详情设置页 */
	private static void showSettingsDialog(final Activity activity, String msg) {
		DialogUtil.create(activity, "提示", msg, "取消", "去设置", false, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only which == 1 opens the app details settings page; any other button just
				// closes the dialog.
				if (which == 1) {
					activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
				}
			}
		});
	}
}
