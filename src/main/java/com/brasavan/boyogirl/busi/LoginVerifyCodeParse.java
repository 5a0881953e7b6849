/*
 * Reads the login reply. When the base parse succeeds and parseType is 0, it copies an integer
 * userid and a string pass from the JSON.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.parse.BaseParse;

import org.json.JSONException;

public class LoginVerifyCodeParse extends BaseParse {
	public int userid;
	public String pass;

	public LoginVerifyCodeParse() {
		// errorCode starts at -1 rather than the default 0 until the base parse sets it.
		errorCode = -1;
	}

	@Override
	public boolean parse(byte[] data) {
		boolean reSuccess = super.parse(data);
		if (!reSuccess) {
			return false;
		}
		try {
			if (parseType == 0) {
				if (jsonObject.has("userid") && !jsonObject.isNull("userid")) {
					userid = jsonObject.getInt("userid");
				}
				if (jsonObject.has("pass") && !jsonObject.isNull("pass")) {
					pass = jsonObject.getString("pass");
				}
			}
		} catch (JSONException e) {
			// A JSONException, such as a non-numeric userid, is only logged, and true is still
			// returned.
			e.printStackTrace();
		}
		return true;
	}
}
