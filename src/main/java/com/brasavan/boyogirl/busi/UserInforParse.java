/*
 * Reads the user-detail reply requested by GetUserInforBusi. Once the base parse succeeds and
 * parseType is 0, each of seven keys that is present and not JSON-null is copied into its field:
 * three as integers and four as strings. Absent keys leave the field at its default of 0 or null.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.parse.BaseParse;

import org.json.JSONException;

public class UserInforParse extends BaseParse {

	public int userid;
	public int isbuy;
	public int pstatus;
	public String tips;
	public String contact;
	public String wecha;
	public String expertcontent;

	public UserInforParse() {
		// errorCode starts at -1 rather than 0 until the base parse assigns it.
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
					// Keys are read in a fixed order. A JSONException, such as a non-numeric
					// isbuy, skips every later key, so those fields keep their defaults while
					// earlier ones are filled.
					userid = jsonObject.getInt("userid");
				}
				if (jsonObject.has("isbuy") && !jsonObject.isNull("isbuy")) {
					isbuy = jsonObject.getInt("isbuy");
				}
				if (jsonObject.has("pstatus") && !jsonObject.isNull("pstatus")) {
					pstatus = jsonObject.getInt("pstatus");
				}
				if (jsonObject.has("tips") && !jsonObject.isNull("tips")) {
					tips = jsonObject.getString("tips");
				}
				if (jsonObject.has("contact") && !jsonObject.isNull("contact")) {
					contact = jsonObject.getString("contact");
				}
				if (jsonObject.has("wecha") && !jsonObject.isNull("wecha")) {
					wecha = jsonObject.getString("wecha");
				}
				if (jsonObject.has("expertcontent")
						&& !jsonObject.isNull("expertcontent")) {
					expertcontent = jsonObject.getString("expertcontent");
				}
			}
		} catch (JSONException e) {
			// The error is only logged, and parse still returns true.
			e.printStackTrace();
		}
		return true;
	}

}
