/*
 * Static helpers used by the request classes and the UI: device and package lookups, keyboard
 * control, opening BrowActivity, and two token builders. Every request class here except
 * GetContentBusi calls getTokenAndData when it prepares its form. Each call makes a new token and
 * signature, so nothing is shared between requests.
 */
package com.brasavan.boyogirl.busi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.andframework.util.MD5Util;
import com.brasavan.boyogirl.BrowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PreTool {

	/**
	 * 获取当前设备的IMEI，也有可能是WIFI的mac地址，还有可能是sim卡的ID
	 */
	public static String getImei(Context context) {
		// Tries four sources in order: device id, SIM serial, subscriber id, then the Wi-Fi MAC.
		// It keeps the first value that is non-null and at least two characters long. If every
		// source fails, the last value read is returned, and it may be null or too short.
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String Imei = telephony.getDeviceId();
		if (null == Imei || Imei.length() < 2)
		{
			Imei = telephony.getSimSerialNumber();
		}
		if (null == Imei || Imei.length() < 2) {
			Imei = telephony.getSubscriberId();
		}
		if (null == Imei || Imei.length() < 2) {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (null != wifi && null != wifi.getConnectionInfo()) {
				WifiInfo wifiInfo = wifi.getConnectionInfo();
				if (wifiInfo != null) {
					Imei = wifiInfo.getMacAddress();
				}
			}
		}

		return Imei;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideInputMethod(View mView, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the window the view is attached to. Flag 0 adds no extra hide
		// conditions.
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
	}

	/**
	 * 显示输入法软键盘
	 */
	public static void showInputMethod(View mView, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state instead of forcing it open, so calling this
		// while the keyboard is shown can hide it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 获取渠道
	 */
	public static String getChannel(Context ctx) {
		// "text" is returned only when the package lookup fails. If the meta-data has no entry for
		// the key, getString gives null.
		String meta_data = "text";
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			meta_data = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return meta_data;
	}

	/**
	 * 获取是否安装某个APP
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		// Loads every installed package and collects the names. The match must be an exact,
		// case-sensitive package name, and a null list gives false.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packagename);
	}

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		// Stays "" if the lookup fails.
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 根据用户id或手机号生成token和签名
	 */
	public static String[] getTokenAData(String id) {
		long token_t = System.currentTimeMillis();
		String timeString = token_t + "";
		long offset = 873930;
		// 将偏移量放大到不少于时间戳的位数
		while ((offset + "").length() < timeString.length()) {
			offset *= 10;
		}
		// Worked example: a 13-digit time scales 873930 up to 8739300000000. For a time of
		// 1000000000000, token_t becomes 1000000000000 + 8739300000000 + 98371 = 9739300098371.
		token_t += offset + 98371;
		String key1 = token_t + "";
		// The id is hashed between fixed prefix and suffix strings together with key1, so the
		// signature changes with the time as well as the id. The array holds key1 first and the
		// hash second.
		id = "8m2" + id + key1 + "973";
		id = MD5Util.getMD5String(id);
		return new String[] { key1, id };
	}

	public static void OpenBrowView(String title, String url, Context context) {
		Intent intent = new Intent(context, BrowActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// NEW_TASK lets this start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 获取token和data，token为当前时间戳加随机数，data = md5(token=token&key=密钥)
	 */
	public static String[] getTokenAndData() {
		String[] re = new String[2];

		// The random 0–9999 is added to the millisecond count as a number before conversion to
		// text, because evaluation runs left to right. For example, 1000000000000 + 42 gives
		// "1000000000042" rather than appended digits. Two calls in the same millisecond can still
		// give equal tokens.
		String token = (System.currentTimeMillis()
				+ new Random().nextInt(10000) + "");
		re[0] = token;

		String data = "token=" + token + "&key=YOUR_API_KEY";
		// data is the MD5 of the token in query-style text with the fixed key appended. Index 0 is
		// the token and index 1 the hash, the order every caller uses when filling "token" and
		// "data".
		data = MD5Util.getMD5String(data);
		re[1] = data;

		return re;
	}
}
