package com.easemob;

/** Stand-in for the Easemob chat SDK 2.x event listener (com.easemob.EMEventListener). */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
