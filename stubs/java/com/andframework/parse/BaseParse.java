// Stand-in for the com.andframework framework, which no registry serves: written from its callers in busi/.
package com.andframework.parse;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParse {

	public int errorCode;
	/** 0 when the answer is a success, whose fields the subclasses read; 1 when it is an error */
	public int parseType;
	public JSONObject jsonObject;

	/**
	 * Keeps the answer's JSON object and its errorCode; false when the bytes are no JSON object
	 */
	public boolean parse(byte[] data) {
		try {
			jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			return false;
		}
		errorCode = jsonObject.optInt("errorCode", -1);
		parseType = errorCode == 0 ? 0 : 1;
		return true;
	}
}
