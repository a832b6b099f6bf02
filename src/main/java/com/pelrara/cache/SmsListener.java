/*
 * Receives the four-digit code that SmsObserverManager finds in the newest inbox SMS.
 */
package com.pelrara.cache;

/**
 * 短信验证码回调
 */
public interface SmsListener {

	void onSmsCode(String code);
}
