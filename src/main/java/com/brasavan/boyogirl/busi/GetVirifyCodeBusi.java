/*
 * Requests a verification code for a phone number from getverifycode.php, posting the phone with a
 * fresh token pair. The reply is read with the plain BaseParse.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;

import java.util.HashMap;

/**
 * 获取验证码
 */
public class GetVirifyCodeBusi extends BaseBusi {

	public String phone = "";

	public GetVirifyCodeBusi(UiCallBack bCallBack) {
		super(bCallBack, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getverifycode.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();

		// The number is sent as given, with no format check here.
		post.put("phone", phone + "");

		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}

}
