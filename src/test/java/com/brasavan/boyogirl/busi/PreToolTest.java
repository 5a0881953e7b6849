package com.brasavan.boyogirl.busi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreToolTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void versionNameIsTheManifests() {
		assertEquals("1.0", PreTool.getVersionName(context));
	}
}
