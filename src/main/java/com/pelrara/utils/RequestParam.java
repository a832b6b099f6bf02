/*
 * Mutable key/value pair for form posts; OkHttpClientUtils.validate sends a null value as "".
 */
package com.pelrara.utils;

/**
 * 表单参数 (key=value)
 */
public class RequestParam {
	public String key;
	public String value;

	public RequestParam(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
