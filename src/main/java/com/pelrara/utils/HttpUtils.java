/*
 * Sends XML by synchronous POST with OkHttp and returns the raw response body bytes; the call
 * blocks, so it must not run on the main thread.
 */
package com.pelrara.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 同步 POST 一段 XML, 返回响应内容 (失败时为空).
 * XmlUtils.toXml 给出的是按 ISO8859-1 解读的 UTF-8 字节, 原样发送
 */
public class HttpUtils {

	public static byte[] post(String url, String xml) {
		Request request = new Request.Builder()
				.url(url)
				.post(RequestBody.create(MediaType.parse("text/xml"), xml.getBytes(Charset.forName("ISO8859-1"))))
				.build();
		try {
			// Any HTTP status still returns its body; only an IOException gives the empty array.
			return new OkHttpClient().newCall(request).execute().body().bytes();
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
