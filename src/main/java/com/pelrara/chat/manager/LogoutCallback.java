package com.pelrara.chat.manager;

import com.easemob.EMCallBack;

/**
 * Clears the current user on success, then forwards success and progress to the caller's callback.
 * Errors are forwarded to the caller's callback.
 */
class LogoutCallback implements EMCallBack
{
	
	final BaseChatManager manager;
	private final EMCallBack callback;
	
	LogoutCallback(BaseChatManager manager, EMCallBack callback)
	{
		this.manager = manager;
		this.callback = callback;
	}
	

	@Override
	public void onSuccess()
	{
		manager.setCurrentUser(null);
		if (callback != null)
		{
			callback.onSuccess();
		}
	}

	@Override
	public void onProgress(int progress, String status)
	{
		if (callback != null)
		{
			callback.onProgress(progress, status);
		}
	}

	@Override
	public void onError(int code, String message)
	{
		if (callback != null)
		{
			callback.onError(code, message);
		}
	}

}
