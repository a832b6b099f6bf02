/*
 * Converts the re-edit goods request's outcome into handler codes: null gives 2, "0001" gives 4,
 * "0005" gives 8, other codes send response.msg under 16, and a transport error gives 1.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReeditOperationCallback extends OkHttpClientUtils.ResultCallback {
	final SellerReeditUploadGoodsActivity activity;
	
	ReeditOperationCallback(SellerReeditUploadGoodsActivity activity) {
		this.activity = activity;
	}

	public void handleOperationState(GetOperationStateBean response) {
		if (response==null) {
			activity.handler.sendEmptyMessageDelayed(2 , 150);		
		} else if ("0001".equals(response.code)) {
			// Only success skips the 150 ms delay the other outcomes use, so the handler gets code
			// 4 on its next turn.
			activity.handler.sendEmptyMessage(4);
		} else if ("0005".equals(response.code)) {				
			activity.handler.sendEmptyMessageDelayed(8 , 150);
		} else {			
			Message msg = activity.handler.obtainMessage();
			msg.what = 16;
			msg.obj = response.msg;
			activity.handler.sendMessageDelayed(msg, 150);
		}		
	}
	
	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessageDelayed(1 , 150);
	}

	@Override
	public void onResponse(Object response) {		handleOperationState((GetOperationStateBean) response);
	}
}
