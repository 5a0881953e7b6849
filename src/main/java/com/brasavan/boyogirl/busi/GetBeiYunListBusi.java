/*
 * Requests one page of the list from getbeiyunlist.php, posting lastid and userid with a fresh
 * token pair. GetBeiYunListParse reads the reply.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;

import java.util.HashMap;

/**
 * 备孕百科的列表
 */
public class GetBeiYunListBusi extends BaseBusi {

	public int lastid;
	public int userid;

	public GetBeiYunListBusi(UiCallBack bCallBack) {
		super(bCallBack, GetBeiYunListParse.class);
		// If the caller sets nothing, lastid -1 and userid 0 are posted.
		lastid = -1;
		userid = 0;
	}

	@Override
	protected void prepare() {
		reqParam = "getbeiyunlist.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();

		post.put("lastid", lastid + "");
		post.put("userid", userid + "");

		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}

}
