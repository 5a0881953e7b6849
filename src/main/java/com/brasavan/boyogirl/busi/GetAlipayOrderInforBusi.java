/*
 * Asks getalipayorderinfor.php for order details for one user id. It posts the id with a fixed
 * appname and a fresh token pair, and the reply is read with the plain BaseParse.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;

import java.util.HashMap;

/**
 * 请求支付，获取到订单信息
 */
public class GetAlipayOrderInforBusi extends BaseBusi {

	public int userid;

	public GetAlipayOrderInforBusi(UiCallBack bCallBack) {
		super(bCallBack, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "alp/getalipayorderinfor.php";

		// Sets the error code on the base result to -1 each time the request is prepared, before
		// any reply is parsed.
		getBaseStruct().errorCode = -1;

		HashMap<String, String> post = new HashMap<String, String>();
		post.put("userid", userid + "");
		String[] tokenAdata = PreTool.getTokenAndData();
		post.put("data", tokenAdata[1]);
		post.put("token", tokenAdata[0]);
		post.put("appname", "snsn");
		setFormData(post);
	}
}
