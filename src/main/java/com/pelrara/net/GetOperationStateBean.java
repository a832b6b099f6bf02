package com.pelrara.net;

/**
 * 操作结果: code 0001 成功, 0005 未登录或登录失效, 其他失败 (msg 为原因)
 */
public class GetOperationStateBean {
	public String code;
	public String msg;
}
