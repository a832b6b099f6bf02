/*
 * Builds WeChat Pay requests in two steps. requestRecharge and requestGuarantee start a task that
 * posts order XML from buildRechargeXml or buildGuaranteeXml. The task then stores the parsed
 * reply in lastResult and calls launchWxPay, which turns the reply's prepay_id into a signed
 * PayReq and sends it through the WeChat SDK. Both steps sign their parameter lists with
 * signParams. The business type picks the attach text that fills the nonce fields.
 */
package com.pelrara.utils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayHelper {
    /**
     * Written on the main thread by each order task just before launchWxPay runs. Holds the parsed
     * order reply, or null if parsing failed.
     */
    public static Map<String, String> lastResult;

    private static String generateNonceStr() {
        Random random = new Random();
        // Hashes a random number from 0 to 9999, so there are at most 10,000 distinct results.
        return Md5Utils.md5Hex(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Joins the pairs as name=value& in list order, adds the key, then hashes the string with
     * Md5Utils. The signature therefore depends on the order in which callers add pairs.
     */
    private static String signParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName())
                    .append('=')
                    .append(params.get(i).getValue())
                    .append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");
        return Md5Utils.md5String(sb.toString());
    }

    public static void requestRecharge(String money) {
        new RechargeOrderTask().execute(money);
    }

    public static void requestGuarantee(String outTradeNo, String money) {
        new GuaranteeOrderTask().execute(outTradeNo, money);
    }

    private static long currentTimeSeconds() {
        // Integer division gives whole Unix seconds, the form placed in the timestamp field.
        return System.currentTimeMillis() / 1000;
    }

    static void launchWxPay(final Map<String, String> results, String bussineyType) {
        final PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_MCH_ID";
        // Read from the map parsed out of the order reply.
        req.prepayId = results.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = buildAttach(bussineyType);
        req.timeStamp = String.valueOf(currentTimeSeconds());

        // Pairs are added in ascending name order, and signParams keeps list order, so the signed
        // string follows that order. A new field belongs in its sorted position.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        // Signed only after every field is set, because the signature is computed from the values
        // already stored in req.
        req.sign = signParams(signParams);

        IWXAPI wxapi = WXAPIFactory.createWXAPI(AppUtils.getContext(), null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    static String buildRechargeXml(String money) {
        String xmlString = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<>();
            packageParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
            packageParams.add(new BasicNameValuePair("body", "示例商户"));
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", buildAttach("recharge")));
            packageParams.add(new BasicNameValuePair("notify_url", "http://203.0.113.10:8282/app/payment/unifiedorder2.do"));
            // The trade number is a fresh generateNonceStr hash on each call.
            packageParams.add(new BasicNameValuePair("out_trade_no", generateNonceStr()));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
            packageParams.add(new BasicNameValuePair("total_fee", money));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            // sign is appended only after hashing, so it is not part of its own input.
            String packageSign = signParams(packageParams);
            packageParams.add(new BasicNameValuePair("sign", packageSign));
            xmlString = XmlUtils.toXml(packageParams);
        } catch (Exception e) {
        }
        // Any exception while building leaves xmlString null, and that null is what the method
        // returns.
        return xmlString;
    }

    static String buildGuaranteeXml(String outTradeNo, String money) {
        String xmlString = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<>();
            packageParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
            packageParams.add(new BasicNameValuePair("body", "示例商户"));
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", buildAttach("guarantee")));
            packageParams.add(new BasicNameValuePair("notify_url", "http://203.0.113.10:8282/app/payment/unifiedorder2.do"));
            // Unlike the recharge XML, the trade number here comes from the caller.
            packageParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
            packageParams.add(new BasicNameValuePair("total_fee", money));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            String packageSign = signParams(packageParams);
            packageParams.add(new BasicNameValuePair("sign", packageSign));
            xmlString = XmlUtils.toXml(packageParams);
        } catch (Exception e) {
        }
        return xmlString;
    }

    /**
     * Any type other than "guarantee" maps to recharge. With userId 42, "guarantee" gives
     * "guarantee,42", and anything else gives "recharge,42".
     */
    private static String buildAttach(String bussineyType) {
        int userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        if ("guarantee".equals(bussineyType)) {
            return "guarantee," + userId;
        }
        return "recharge," + userId;
    }
}
