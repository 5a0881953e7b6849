/*
 * Sets the request to getcontent.php with no form data, so unlike the other requests here it posts
 * no token or signature. The reply goes to the plain BaseParse.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;

/**
 * 获取内容
 */
public class GetContentBusi extends BaseBusi {

	public GetContentBusi(UiCallBack bCallBack) {
		super(bCallBack, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getcontent.php";
	}

}
