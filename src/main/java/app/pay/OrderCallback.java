package app.pay;

import android.util.Log;

import app.billing.launch.BillingManager;
import app.sdk.callback.SdkManager;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;

import sdk.base.util.http.HttpClient;

public class OrderCallback implements BillingManager.PurchaseListener {
    public final SdkSession pay;

    public OrderCallback(SdkSession pay) {
        this.pay = pay;
    }

    // google 订单交给服务器校验发货
    @Override
    public void onPurchase(Purchase purchase) {
        SdkManager manager = SdkManager.getInstance();
        String sdkSku = purchase.getObfuscatedAccountId();
        HashMap<String, String> rp = new HashMap<String, String>();
        rp.put("gameId", manager.appId);
        rp.put("userId", manager.getUserId());
        rp.put("sdkSku", sdkSku == null ? "" : sdkSku);
        rp.put("purchaseData", purchase.getOriginalJson());
        rp.put("dataSignature", purchase.getSignature());
        // The signature is computed before paramSign is put, so it covers only the five fields
        // above.
        String sign = HttpClient.sign(rp, manager.appSecret);
        rp.put("paramSign", sign);
        Log.d("demosdk_log", "google订单校验 sdkSku=" + sdkSku);
        HttpClient.post(manager.payCallbackUrl, rp, new PurchaseOrderCallback(pay, purchase));
    }
}
