/*
 * Holds code, msg and the headPicture string as plain fields.
 */
package com.pelrara.net;

/**
 * user/updateHeadPic.do
 */
public class GetUploadStateBean {
	public String code;
	public String msg;
	/**新头像*/
	public String headPicture;
}
