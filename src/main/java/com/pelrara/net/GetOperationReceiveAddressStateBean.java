/*
 * Holds only a code and a msg string, with no payload field.
 */
package com.pelrara.net;

/**
 * receivingInfo/edit.do, receivingInfo/setDefaultReceivingInfo.do
 */
public class GetOperationReceiveAddressStateBean {
	public String code;
	public String msg;
}
