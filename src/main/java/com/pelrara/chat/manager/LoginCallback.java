/*
 * Handles the result of login. On success it loads all groups and conversations and then applies
 * the nickname passed to login.
 */
package com.pelrara.chat.manager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.pelrara.utils.LotusLogger;

/**
 * Login errors are only logged; the caller of login receives no result.
 */
class LoginCallback implements EMCallBack
{
	private final String nickName;
	
	final BaseChatManager manager;
	
	LoginCallback(BaseChatManager manager, String nickName)
	{
		this.manager = manager;
		this.nickName = nickName;
	}

	@Override
	public void onProgress(int progress, String status)
	{
	}

	@Override
	public void onError(int code, String message)
	{
		LotusLogger.debug("登陆环信帐号失败code=" + code + ","
				+ message);
	}

	@Override
	public void onSuccess()
	{
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
		// A failed nick update is only logged, and the login still counts as successful.
		if (!EMChatManager.getInstance().updateCurrentUserNick(this.nickName))
		{
			LotusLogger.debug("更改Nick失败");
		}
		LotusLogger.debug("登陆环信帐号成功");
	}
}
