/*
 * Turns a list reply into BeiYunItem objects. After the base parse succeeds and parseType is 0, it
 * reads hasnextpage and lastid, then appends one item for each element of the "list" array. Keys
 * that are absent or JSON-null leave their fields at the constructor defaults.
 */
package com.brasavan.boyogirl.busi;

import com.andframework.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBeiYunListParse extends BaseParse {

	/**
	 * One list element. Each of its three strings stays null when the element lacks that key or
	 * holds JSON null.
	 */
	public class BeiYunItem {
		public String id;
		public String icon;
		public String title;
	}

	public ArrayList<BeiYunItem> list;
	public int hasnextpage;
	public int lastid;

	public GetBeiYunListParse() {
		// The list is created once and parse never clears it, so a second parse on the same object
		// appends its items after the first reply's.
		list = new ArrayList<BeiYunItem>();
		hasnextpage = 0;
		lastid = 0;
	}

	@Override
	public boolean parse(byte[] data) {
		boolean reSuccess = super.parse(data);
		if (!reSuccess) {
			return false;
		}
		try {
			if (parseType == 0) {
				if (jsonObject.has("hasnextpage")
						&& !jsonObject.isNull("hasnextpage")) {
					hasnextpage = jsonObject.getInt("hasnextpage");
				}
				if (jsonObject.has("lastid") && !jsonObject.isNull("lastid")) {
					lastid = jsonObject.getInt("lastid");
				}
				if (jsonObject.has("list") && !jsonObject.isNull("list")) {
					JSONArray items = jsonObject.getJSONArray("list");
					int len = items.length();
					for (int i = 0; i < len; i++) {
						BeiYunItem item = new BeiYunItem();
						// getJSONObject throws if an element is not an object. The catch below
						// then ends the loop, and items already added are kept.
						JSONObject obj = items.getJSONObject(i);
						if (obj.has("id") && !obj.isNull("id")) {
							item.id = obj.getString("id");
						}
						if (obj.has("icon") && !obj.isNull("icon")) {
							item.icon = obj.getString("icon");
						}
						if (obj.has("title") && !obj.isNull("title")) {
							item.title = obj.getString("title");
						}
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			// The exception is only logged, and parse still reports success with whatever was read
			// before it.
			e.printStackTrace();
		}
		return true;
	}
}
