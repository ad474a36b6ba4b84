package app.billing.launch;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes purchase updates from the billing client and queues billing work until a setup attempt
 * finishes.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /** Hears of every purchase the player made, to have it checked by the game server. */
    public interface PurchaseListener {
        void onPurchase(Purchase purchase);
    }

    public final Activity activity;
    public final PurchaseListener listener;
    public BillingClient billingClient;
    public boolean connected = false;
    public boolean connecting = false;
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public BillingManager(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = new BillingClientImpl(activity, this);
        Log.d("demosdk_log", "google billing client created");
    }

    // 连接 google 结算服务，连上之后执行 task
    public void connectAndRun(Runnable task) {
        // With no billingClient the task is dropped with a log, not queued.
        if (billingClient == null) {
            Log.e("demosdk_log", "google billing client already released");
            return;
        }
        // Runs at once only if the last setup succeeded and a() still returns true. Otherwise the
        // task is queued and a setup is started.
        if (connected && billingClient.a()) {
            task.run();
            return;
        }
        pendingTasks.add(task);
        // Only one setup attempt runs at a time. Tasks added meanwhile wait for that attempt to
        // finish.
        if (connecting) {
            return;
        }
        connecting = true;
        connected = false;
        Log.d("demosdk_log", "google billing connecting");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                connecting = false;
                // The list is copied and cleared first, so a task that queues more work does not
                // change the list being run.
                List<Runnable> tasks = new ArrayList<>(pendingTasks);
                pendingTasks.clear();
                // Code 0 is OK in Play Billing. On any other code the queued tasks are dropped,
                // not retried; the next connectAndRun starts a new attempt.
                if (billingResult.getResponseCode() != 0) {
                    Log.e("demosdk_log", "google billing connect failed, code=" + billingResult.getResponseCode()
                            + " msg=" + billingResult.getDebugMessage());
                    return;
                }
                Log.d("demosdk_log", "google billing connected");
                connected = true;
                for (Runnable pending : tasks) {
                    pending.run();
                }
            }
        });
    }

    // 消耗已经发货的订单
    public void consume(final Purchase purchase) {
        connectAndRun(new Runnable() {
            @Override
            public void run() {
                // The outcome is only logged. Nothing here retries a failed consume.
                billingClient.consumeAsync(purchase.getPurchaseToken(), (billingResult, purchaseToken) -> {
                    if (billingResult.getResponseCode() == 0) {
                        Log.d("demosdk_log", "google订单消耗成功 token=" + purchaseToken);
                    } else {
                        Log.e("demosdk_log", "google订单消耗失败 code=" + billingResult.getResponseCode()
                                + " msg=" + billingResult.getDebugMessage());
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // Every purchase in the list goes to the listener. A null list is logged as a failure like
        // any other code.
        if (code == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                Log.d("demosdk_log", "google支付成功 " + purchase.getOriginalJson());
                listener.onPurchase(purchase);
            }
        } else if (code == 1) {
            Log.d("demosdk_log", "google支付取消");
        } else {
            Log.e("demosdk_log", "google支付失败 code=" + code + " msg=" + billingResult.getDebugMessage());
        }
    }
}
