/*
 * Requests one entry's detail from getbeiyundetail.php by its id, posting the id with a fresh
 * token pair. GetBeiYunDetailParse reads the reply into its content field.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;

import java.util.HashMap;

/**
 * 备孕百科的详情
 */
public class GetBeiYunDetailBusi extends BaseBusi {

	public String id = "";

	public GetBeiYunDetailBusi(UiCallBack bCallBack) {
		super(bCallBack, GetBeiYunDetailParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getbeiyundetail.php";

		String[] tokenAdata = PreTool.getTokenAndData();
		HashMap<String, String> post = new HashMap<String, String>();

		// With the default empty id, an empty value is posted.
		post.put("id", id + "");

		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		setFormData(post);
	}
}
