/*
 * Public-field holder with only a status code and message, no logic.
 */
package com.pelrara.net;

/**
 * comment/save.do
 */
public class GetCommentStateBean {
	public String code;
	public String msg;
}
