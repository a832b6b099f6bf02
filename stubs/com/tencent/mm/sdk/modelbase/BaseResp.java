package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK response base class (com.tencent.mm.sdk.modelbase.BaseResp). */
public abstract class BaseResp {
	/** 0 ok, -2 cancelled by the user, -4 refused. */
	public int errCode;

	/** The command type (5: pay). */
	public abstract int getType();
}
