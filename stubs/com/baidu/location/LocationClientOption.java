package com.baidu.location;

/** Stand-in for the Baidu location SDK options (com.baidu.location.LocationClientOption); LocationClient reads scanSpan. */
public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; under 1000, one fix per request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disableCache) {
	}

	public void setPriority(int priority) {
	}
}
