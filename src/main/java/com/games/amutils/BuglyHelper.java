/*
 * Wraps Bugly crash reporting in static methods. start reads the app's version and channel
 * meta-data, builds a UserStrategy that reports only from the main process, initializes crash
 * reporting, and tags reports with the Android ID and device model. The other methods forward
 * custom exceptions and log lines to Bugly. setUserData reads the shared mContext, so start or
 * init must have run before it is called.
 */
package com.games.amutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BuglyHelper {

	public static Activity mActivity = null;
	public static Context mContext = null;

	public static void init(Activity act, Context con) {
		mActivity = act;
		mContext = con;
	}

	public static void setUserData(String uid, String deviceModel) {
		// 设置当前用户信息，将显示在Bugly前端页面
		CrashReport.setUserId(uid);
		// Reads mContext, which is set by init or start.
		CrashReport.setDeviceModel(mContext, deviceModel);
	}

	public static void start(Context context, String appId) {
		mContext = context;
		String packageName = context.getPackageName();
		String version = "";
		// Stays 0 if the package lookup fails.
		Integer vercode = 0;
		String statisticsChannel = "";

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			version = info.versionName;
			vercode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// A manifest without meta-data leaves the bundle null, and the channel stays "".
			if (appInfo.metaData != null) {
				statisticsChannel = appInfo.metaData.getString("APP_FLAVOR_NAME");
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 获取当前进程名
		String processName = getProcessName(android.os.Process.myPid());
		// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// Reports only when the process name equals the package name, or when it cannot be read. A
		// process with a suffixed name is not the upload process.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		// Example: versionName "2.1" and versionCode 14 give "2.1_14". If the lookup failed, the
		// version is "_0".
		strategy.setAppVersion(version + "_" + vercode);
		strategy.setAppPackageName(packageName);

		String androidId = SystemHelper.getHelper().getAndroidID();
		String deviceModel = SystemHelper.getDeviceModel();

		// 初始化Bugly
		CrashReport.initCrashReport(context, appId, false, strategy);

		setUserData(androidId, deviceModel);

	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void postException(int type, String name, String message, String stackTrace) {
		CrashReport.postException(type, name, message, stackTrace, null);
	}

	public static void lualog(String text) {
		BuglyLog.w("buglyLog:", text);
	}

	public static void sendJSException(String message, String stackTrace) {
		// Every JS error is filed with type 4 and the name "CustomError"; only the message and
		// stack differ.
		postException(4, "CustomError", message, stackTrace);
	}

	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			// cmdline holds the process name padded with NUL bytes. trim strips them because they
			// count as whitespace below ' '. Any failure returns null.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}


}
