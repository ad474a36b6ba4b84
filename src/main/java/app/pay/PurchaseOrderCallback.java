package app.pay;

import android.util.Log;

import app.billing.launch.BillingManager;
import app.sdk.callback.HttpCallback;
import app.sdk.callback.UserManager;

import com.android.billingclient.api.Purchase;

import f.d_2;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderCallback implements HttpCallback {
    public final SdkSession pay;
    public final Purchase purchase;

    @Override
    public void onResponse(String json, int n) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing Status or amount throws JSONException, which also skips the consume below.
            if (obj.getString("Status").equals("1")) {
                final String amount = obj.getString("amount");
                Log.e("demosdk_log", "amount = " + amount);
                UserManager.getInstance().trackPurchase(pay.context, amount);
            }
            Log.d("demosdk_log","google pay的充值订单消耗处理");
            BillingManager billingManager = pay.billingManager;
            // Consumed whenever the reply parses, even when Status is not "1"; only the purchase
            // tracking depends on Status.
            billingManager.consume(purchase);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(d_2 request, Exception exception, int code) {
        // On a network failure the purchase is neither tracked nor consumed.
        Log.i("demosdk_log", "检查谷歌订单网络连接错误");
    }

    public PurchaseOrderCallback(final SdkSession pay, final Purchase purchase) {
        this.pay = pay;
        this.purchase = purchase;
    }
}
