/*
 * Handles the server's reply to a Google order request. The loading dialog held by SdkManager is
 * dismissed first. A Status of "1" records a checkout event with the amount in USD and starts
 * billing through SdkSession.pay with the server's sdkSku and the requested productId. Any other
 * status shows the server's msg as a toast, and malformed JSON or a network failure shows the
 * exception message.
 */
package app.sdk.callback;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import c.b.d1.v;

import app.pay.SdkSession;

import sdk.base.util.http.HttpClient;


import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderHandler implements HttpCallback {
    public final SdkManager config;
    public final Activity activity;
    public final String productId;
    public final SdkSession billing;

    public PayOrderHandler(SdkManager sdkManager, Activity activity, String productId, SdkSession billing) {
        this.config = sdkManager;
        this.activity = activity;
        this.productId = productId;
        this.billing = billing;
    }

    @Override
    public void onResponse(String json, int i) {
        HttpClient.dismissLoadingDialog(config.loadingDialog);
        Log.d("sdk_log", "下单支付结果======" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            if ("1".equals(status)) {
                // 调起google内购接口
                String amount = jsonObject.getString("amount");//金额
                Bundle bundle = new Bundle();
                bundle.putString("_valueToSum", amount);
                bundle.putString("fb_currency", "USD");
                v.a(activity).a.e("fb_mobile_initiated_checkout", bundle);
                // sdkSku and Code must both be present: getString throws JSONException on a
                // missing key, which lands in the catch and shows a toast instead of starting
                // payment, even though the checkout event was already recorded.
                String sdkSku = jsonObject.getString("sdkSku");//订单号
                String code = jsonObject.getString("Code");

                Log.d("sdk_log", "發起google支付2" + productId);
                billing.pay(activity, sdkSku, productId);
            } else {
                String msg = jsonObject.getString("msg");
                new ErrorNotifier().showToast(activity, msg);
            }
        } catch (JSONException e) {
            new ErrorNotifier().showToast(activity, e.getMessage());
        }
    }

    @Override
    public void onFailure(f.d_2 request, Exception e, int id) {
        Log.d("sdk_log", "网络错误");
        HttpClient.dismissLoadingDialog(config.loadingDialog);
        new ErrorNotifier().showToast(activity, e.getMessage());
    }
}
