/*
 * Background order request for a recharge. On a worker thread it posts the signed order XML from
 * WxPayHelper and parses the reply into a map. Then, on the main thread, it stores that map and
 * launches the payment as "recharge".
 */
package com.pelrara.utils;

import android.os.AsyncTask;

import java.util.Map;

class RechargeOrderTask extends AsyncTask<String, Void, Map<String, String>> {

    @Override
    protected Map<String, String> doInBackground(String... params) {
        return requestOrder(params);
    }

    protected Map<String, String> requestOrder(String... params) {
        // Only the amount is passed. buildRechargeXml generates the trade number itself.
        String money = params[0];

        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        String xmlstring = WxPayHelper.buildRechargeXml(money);
        // 向统一下单接口请求订单
        byte[] response = HttpUtils.post(url, xmlstring);
        return XmlUtils.parseXml(new String(response));
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        handleResult(result);
    }

    protected void handleResult(Map<String, String> result) {
        WxPayHelper.lastResult = result;
        WxPayHelper.launchWxPay(result, "recharge");
    }
}
