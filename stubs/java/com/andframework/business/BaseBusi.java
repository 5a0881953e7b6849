// Stand-in for the com.andframework framework, which no registry serves: written from its callers in busi/.
package com.andframework.business;

import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseBusi {

	/** The app server's address; each busi's reqParam is the page under it */
	public static String serverUrl = "http://127.0.0.1:8080/";

	protected String reqParam;
	private final UiCallBack callBack;
	private final BaseParse baseStruct;
	private HashMap<String, String> formData;

	public BaseBusi(UiCallBack bCallBack, Class<? extends BaseParse> parseClass) {
		callBack = bCallBack;
		try {
			baseStruct = parseClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Sets reqParam and, for a POST, the form */
	abstract protected void prepare();

	protected void setFormData(HashMap<String, String> post) {
		formData = post;
	}

	public BaseParse getBaseStruct() {
		return baseStruct;
	}

	/**
	 * On a thread of its own: prepare(), POST the form (GET without one), parse the answer, then call back
	 */
	public void start() {
		new Thread(() -> {
			prepare();
			try {
				baseStruct.parse(request());
			} catch (IOException e) {
				e.printStackTrace();
			}
			callBack.uiCallBack(this);
		}).start();
	}

	private byte[] request() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + reqParam).openConnection();
		if (formData != null) {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : formData.entrySet()) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
						.append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
			}
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = conn.getInputStream()) {
			return in.readAllBytes();
		} finally {
			conn.disconnect();
		}
	}
}
