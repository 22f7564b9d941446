package com.quavodor.asynchttp;

import java.util.HashMap;

/**
 * Form fields of a request, chained: new ApiParams().with("phone", phone).with(...).
 */
public class ApiParams extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;

	public ApiParams with(String key, String value) {
		put(key, value);
		return this;
	}
}
