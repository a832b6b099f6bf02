package com.baidu.location;

/** Stand-in for the Baidu location SDK listener (com.baidu.location.BDLocationListener). */
public interface BDLocationListener {
	/** location is null when no location could be had. */
	void onReceiveLocation(BDLocation location);
}
