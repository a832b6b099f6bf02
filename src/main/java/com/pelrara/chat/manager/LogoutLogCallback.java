package com.pelrara.chat.manager;

import com.easemob.EMCallBack;
import com.pelrara.utils.LotusLogger;

/**
 * Reaches the SDK through logout, so the current user is cleared before this logs success.
 */
class LogoutLogCallback implements EMCallBack
{
	
	final BaseChatManager manager;
	
	LogoutLogCallback(BaseChatManager manager)
	{
		this.manager = manager;
	}
	

	@Override
	public void onSuccess()
	{
		LotusLogger.debug("退出环信帐号成功");
	}

	@Override
	public void onProgress(int progress, String status)
	{
	}

	@Override
	public void onError(int code, String message)
	{
		LotusLogger.debug("退出环信帐号失败code=" + code + ","
				+ message);
	}
}
