package app.billing.launch;

import android.util.Log;

import com.android.billingclient.api.Purchase;

/**
 * Passes every purchase from the query to the same listener used for new purchases. This way
 * purchases left unconsumed are checked again.
 */
public class PreLaunchTask implements Runnable {
    public final BillingManager billingManager;

    public PreLaunchTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    // 查询玩家已拥有但未消耗的订单，交给服务器校验并消耗
    @Override
    public void run() {
        if (billingManager.billingClient == null) {
            Log.e("demosdk_log", "google billing client already released");
            return;
        }
        billingManager.billingClient.queryPurchasesAsync((billingResult, purchases) -> {
            // On a failed query nothing is passed on, and the purchases stay owned.
            if (billingResult.getResponseCode() != 0) {
                Log.e("demosdk_log", "查询未消耗订单失败 code=" + billingResult.getResponseCode()
                        + " msg=" + billingResult.getDebugMessage());
                return;
            }
            Log.d("demosdk_log", "未消耗订单数量=" + purchases.size());
            for (Purchase purchase : purchases) {
                billingManager.listener.onPurchase(purchase);
            }
        });
    }
}
