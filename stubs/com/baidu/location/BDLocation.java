/*
 * Fields are fixed at construction here, while the SDK's BDLocation also has setters and many more
 * fields.
 */
package com.baidu.location;

/** Stand-in for the Baidu location SDK fix (com.baidu.location.BDLocation), with its reverse-geocoded address. */
public class BDLocation {
	private final double latitude, longitude;
	private final String province, city, district;

	BDLocation(double latitude, double longitude, String province, String city, String district) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
