/*
 * Holds code, msg and the version as a plain string.
 */
package com.pelrara.net;

/**
 * versions/getVersion.do
 */
public class GetVersionCodeStateBean {
	public String code;
	public String msg;
	public String version;
}
