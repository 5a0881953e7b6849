/*
 * Robolectric tests of PreTool helpers against shadowed Android services. They cover the device id
 * fallback chain, showing and hiding the soft keyboard, the channel and version name, the
 * installed-package check, the two signing helpers, and opening a page in BrowActivity. Each test
 * uses the application context, whose shadows are set up before the call under test. The md5
 * helper recomputes the expected signatures independently of PreTool.
 */
package com.brasavan.boyogirl.busi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.brasavan.boyogirl.BrowActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class PreToolTest {

	/**
	 * Robolectric supplies a fresh application for each test, so shadow settings from one test do
	 * not carry into the next.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	private static String md5(String s) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		// Signum 1 keeps the digest positive, and %032x pads leading zeros so the result is always
		// 32 lowercase hex digits.
		return String.format("%032x", new BigInteger(1, md5));
	}

	@Test
	public void imeiFallsBackToSimThenSubscriberThenWifiMac() {
		// Granted first so the telephony reads in getImei are permitted.
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("356938035643809");
		assertEquals("356938035643809", PreTool.getImei(context));
		// The test expects a device id of "1" to be passed over, which moves the lookup on to the
		// SIM serial.
		telephony.setDeviceId("1");
		telephony.setSimSerialNumber("89860012345678901234");
		assertEquals("89860012345678901234", PreTool.getImei(context));
		// With no SIM serial, the subscriber id is expected next.
		telephony.setSimSerialNumber(null);
		telephony.setSubscriberId("460001234567890");
		assertEquals("460001234567890", PreTool.getImei(context));
		// An empty subscriber id must also be skipped, leaving the Wi-Fi MAC as the last fallback.
		telephony.setSubscriberId("");
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		assertEquals("02:11:22:33:44:55", PreTool.getImei(context));
	}

	@Test
	public void softKeyboardShownThenHidden() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = new View(context);
		PreTool.showInputMethod(view, context);
		// The shadowed input method manager records visibility, so the show and hide calls can be
		// checked without a real keyboard.
		assertTrue(shadowOf(imm).isSoftInputVisible());
		PreTool.hideInputMethod(view, context);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void channelAndVersionNameAreTheManifests() {
		assertEquals("official", PreTool.getChannel(context));
		assertEquals("1.0", PreTool.getVersionName(context));
	}

	@Test
	public void appInstalledOnlyOnceInstalled() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.installed";
		// Registers the package in the shadowed package manager; the second name is never
		// installed, so it must report false.
		shadowOf(context.getPackageManager()).installPackage(info);
		assertTrue(PreTool.isAppInstalled(context, "com.example.installed"));
		assertFalse(PreTool.isAppInstalled(context, "com.example.missing"));
	}

	@Test
	public void tokenADataSignsIdWithTheOffsetTime() throws Exception {
		// before and after bracket the call, so the clock time inside the token can be checked
		// without knowing the exact moment.
		long before = System.currentTimeMillis();
		String[] re = PreTool.getTokenAData("13800000000");
		long after = System.currentTimeMillis();
		// Removing the two fixed offsets from re[0] must give a clock time within the call window:
		// if the clock read 1000, re[0] would be 1000 + 8739300000000 + 98371.
		long time = Long.parseLong(re[0]) - 8739300000000L - 98371;
		assertTrue(before <= time && time <= after);
		// The signature is the MD5 of the phone number and re[0], placed between fixed text.
		assertEquals(md5("8m213800000000" + re[0] + "973"), re[1]);
	}

	@Test
	public void tokenAndDataSignsTheToken() throws Exception {
		String[] re = PreTool.getTokenAndData();
		// The signature is the MD5 of "token=" plus the returned token and the key parameter.
		assertEquals(md5("token=" + re[0] + "&key=YOUR_API_KEY"), re[1]);
	}

	@Test
	public void openBrowViewShowsTitleAndLoadsUrl() {
		PreTool.OpenBrowView("Help", "https://example.com/help", context);
		// OpenBrowView starts the activity through the context, so the shadow captures the intent
		// instead of launching it.
		Intent intent = shadowOf(context).getNextStartedActivity();
		assertEquals(BrowActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs onCreate through resume, which sets the title and starts the load.
		BrowActivity activity = Robolectric.buildActivity(BrowActivity.class, intent).setup().get();
		assertEquals("Help", activity.getTitle().toString());
		// The first child of the content frame is the WebView that onCreate passed to
		// setContentView.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The shadow WebView records the URL it was asked to load instead of fetching it.
		assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
	}
}
