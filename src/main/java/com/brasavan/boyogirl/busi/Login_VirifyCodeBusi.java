/*
 * Logs in with a phone number and the code sent to it. These go to login_verifycode.php with the
 * channel, device mac, a fixed ctype and a fresh token pair, and LoginVerifyCodeParse reads back
 * userid and pass.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;

import java.util.HashMap;

/**
 * 验证码登录
 */
public class Login_VirifyCodeBusi extends BaseBusi {

	public String phone = "";
	public String verifycode = "";
	public String channel="";
	public String mac="";

	public Login_VirifyCodeBusi(UiCallBack bCallBack) {
		super(bCallBack, LoginVerifyCodeParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "login_verifycode.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();

		post.put("phone", phone + "");
		post.put("verifycode", verifycode + "");
		post.put("channel", channel + "");
		// ctype is fixed at "0", the same value GetUserInforBusi posts.
		post.put("ctype", "0");
		post.put("mac", mac + "");
		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}

}
