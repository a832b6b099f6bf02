/*
 * Receives the result of the alias-and-tags request sent on a forced logout and only logs the
 * response code and how many tags it reports.
 */
package com.pelrara.chat.manager;

import cn.jpush.android.api.TagAliasCallback;

import com.pelrara.utils.LotusLogger;

import java.util.Set;

class AliasCallback implements TagAliasCallback
{
	final BaseChatManager manager;
	AliasCallback(BaseChatManager manager){
		this.manager = manager;
	}
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
		LotusLogger.debug("responseCode=" + responseCode + ",tag=" + tags.size());
		
	}

}
