package com.lidroid.xutils.exception;

/** Stand-in for the xUtils 2.x HTTP failure (com.lidroid.xutils.exception.HttpException). */
public class HttpException extends Exception {
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
