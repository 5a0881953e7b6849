/*
 * Fetches user details from getuserinfor.php. It posts the device, build and channel fields, the
 * user id and pass, a fixed ctype of "0" and a fresh token pair, and UserInforParse reads the
 * reply.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;

import java.util.HashMap;

/**
 * 获取用户详细信息
 */
public class GetUserInforBusi extends BaseBusi {

	public String mac = "";
	public String vercode = "";
	public String vername = "";
	public String channel = "";
	/**
	 * userid and pass are strings here and are posted as given. Left at their defaults, they go
	 * out as empty values.
	 */
	public String userid = "";
	public String pass = "";

	public GetUserInforBusi(UiCallBack bCallBack) {
		super(bCallBack, UserInforParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getuserinfor.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();

		post.put("mac", mac + "");
		post.put("channel", channel + "");
		post.put("vercode", vercode + "");
		post.put("vername", vername + "");
		post.put("userid", userid + "");
		post.put("pass", pass + "");
		post.put("ctype", "0");

		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}

}
