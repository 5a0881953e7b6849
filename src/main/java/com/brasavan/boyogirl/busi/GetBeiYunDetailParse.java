/*
 * Extends the base parse to copy the reply's "content" string into a public field, but only when
 * the base parse succeeds and parseType is 0.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.parse.BaseParse;

import org.json.JSONException;

public class GetBeiYunDetailParse extends BaseParse {

	public String content;

	@Override
	public boolean parse(byte[] data) {
		boolean reSuccess = super.parse(data);
		if (!reSuccess) {
			return false;
		}
		if (parseType == 0) {
			try {
				if (jsonObject.has("content")
						&& !jsonObject.isNull("content")) {
					content = jsonObject.getString("content");
				}
			} catch (JSONException e) {
				// A JSONException is only logged, and parse still returns true with content
				// unchanged.
				e.printStackTrace();
			}
		}
		return true;
	}
}
