package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Billing stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory and its IWXAPI). No
 * payment is made. WeChat counts as installed when the package com.tencent.mm is. sendReq(PayReq)
 * answers the way WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity with the
 * response, whose handleIntent hands a PayResp to onResp: errCode -2 (cancelled by the user). Only a
 * test may call succeedNextPayment(), after which the next answer is errCode 0 (paid).
 */
public class WXAPIFactory {
	private static final String TYPE = "_wxapi_command_type", ERR_CODE = "_wxapi_baseresp_errcode", PREPAY_ID = "_wxapi_payresp_prepayid";
	private static boolean payNext;

	/** For tests only: the next pay request is answered as paid. */
	public static synchronized void succeedNextPayment() {
		payNext = true;
	}

	static synchronized int nextErrCode() {
		int code = payNext ? 0 : -2;
		payNext = false;
		return code;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq) || !isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TYPE, req.getType())
						.putExtra(ERR_CODE, nextErrCode()).putExtra(PREPAY_ID, ((PayReq) req).prepayId);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(TYPE, 0) != 5) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, -2);
				resp.prepayId = intent.getStringExtra(PREPAY_ID);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
