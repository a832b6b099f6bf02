/*
 * Holds only the code and msg strings, with no payload field.
 */
package com.pelrara.net;

/**
 * register/sendValidateCode.do, register/validateCode.do
 */
public class GetValidateCodeStateBean {
	public String code;
	public String msg;
}
