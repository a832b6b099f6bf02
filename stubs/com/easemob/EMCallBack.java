package com.easemob;

/** Stand-in for the Easemob chat SDK 2.x callback (com.easemob.EMCallBack). */
public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
