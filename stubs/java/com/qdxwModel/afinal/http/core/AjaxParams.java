/* Stand-in for the afinal HTTP library, which no registry serves: ordered request parameters for FinalHttp. */
package com.qdxwModel.afinal.http.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		if (key != null) {
			params.put(key, value);
		}
	}

	/** Renders the parameters as key=value&... (UTF-8 URL-encoded), in insertion order. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex); // UTF-8 is always there
		}
		return sb.toString();
	}
}
