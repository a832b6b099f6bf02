/*
 * Forwards the SDK's connection events to the manager's hooks, choosing the hook for a disconnect
 * by its error code.
 */
package com.pelrara.chat.manager;

import com.easemob.EMConnectionListener;

class ConnectionListener implements EMConnectionListener
{
	
	final BaseChatManager manager;
	
	ConnectionListener(BaseChatManager manager)
	{
		this.manager = manager;
	}
	

	@Override
	public void onConnected()
	{
		manager.onConnected();
		
	}

	@Override
	public void onDisconnected(final int error)
	{
		// Two specific codes get dedicated hooks, and every other code goes to onConnectionError.
		if (error == -1023)
		{
			manager.onAccountRemoved();
		} else if (error == -1014)
		{
			manager.onKickedOffline();
		} else
		{
			manager.onConnectionError(error);
		}
	}

}
