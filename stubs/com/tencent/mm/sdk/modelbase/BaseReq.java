package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK request base class (com.tencent.mm.sdk.modelbase.BaseReq). */
public abstract class BaseReq {
	/** The command type (5: pay). */
	public abstract int getType();
}
