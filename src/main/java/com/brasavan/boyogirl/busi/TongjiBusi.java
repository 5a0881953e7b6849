/*
 * Reports the device mac, channel and build version to tongji.php with a fresh token pair. The
 * reply is read with the plain BaseParse, and nothing else is extracted.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;

import java.util.HashMap;

/**
 * 统计上报
 */
public class TongjiBusi extends BaseBusi {

	public String mac = "";
	public String vercode = "";
	public String vername = "";
	public String channel = "";

	public TongjiBusi(UiCallBack bCallBack) {
		super(bCallBack, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "tongji.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();
		// Fields left at their empty defaults are posted as empty values rather than omitted.
		post.put("mac", mac + "");
		post.put("channel", channel + "");
		post.put("vercode", vercode + "");
		post.put("vername", vername + "");
		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}

}
