package com.baidu.location;

/** Stand-in for the Baidu location SDK options (com.baidu.location.LocationClientOption); LocationClient reads scanSpan. */
public class LocationClientOption {
	boolean openGps;
	String addrType, coorType;
	int scanSpan, priority;
	boolean disableCache;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; under 1000, one fix per request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
