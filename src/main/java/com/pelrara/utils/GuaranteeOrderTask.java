/*
 * Background order request for a guarantee payment. On a worker thread it posts the signed order
 * XML built by WxPayHelper and parses the XML reply into a map. Then, on the main thread, it hands
 * that map to WxPayHelper to open the payment.
 */
package com.pelrara.utils;

import android.os.AsyncTask;

import java.util.Map;

class GuaranteeOrderTask extends AsyncTask<String, Void, Map<String, String>> {

    @Override
    protected Map<String, String> doInBackground(String... params) {
        return requestOrder(params);
    }

    protected Map<String, String> requestOrder(String... params) {
        // Parameters are positional: the trade number first, then the amount, in the order
        // requestGuarantee passes them.
        String outTradeNo = params[0];
        String money = params[1];

        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        String xmlstring = WxPayHelper.buildGuaranteeXml(outTradeNo, money);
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
        WxPayHelper.launchWxPay(result, "guarantee");
    }
}
