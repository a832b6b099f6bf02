/*
 * Declares one callback that receives a selected string and an int.
 */
package com.pelrara.chat;

public interface ChatCallback
{
	void onSelected(String paramString, int paramInt);
}
