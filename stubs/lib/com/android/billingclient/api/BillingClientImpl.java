// Stand-in for Play Billing's client implementation (BillingClientImpl), as the app calls it.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import b.r.a_2;

import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.t;
import c.c.a.d.g.f.u;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A billing client with no Play store behind it. It connects, answers product queries and
 * purchase requests, lists and consumes owned purchases, and never charges anyone: a purchase
 * only comes into being when a test calls {@link #completeLastBillingFlow()}.
 */
public class BillingClientImpl extends BillingClient {
    private static final String TAG = "BillingClient";

    // ---- Test-only members: nothing in the app calls these. ----

    /**
     * The in-app purchases the player owns on the Play account. The purchase query lists them,
     * consuming removes them. A test may add or clear entries.
     */
    public static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();

    /**
     * Completes the last launched billing flow as if the player paid: makes a Purchase for the
     * flow's product and account id, adds it to {@link #ownedPurchases}, and hands it (posted on
     * the main looper) to the client's purchases listener. Each flow completes once.
     *
     * @return the new purchase
     * @throws IllegalStateException when no billing flow is waiting
     */
    public static Purchase completeLastBillingFlow() {
        BillingClientImpl client;
        String productId;
        String accountId;
        int orderNumber;
        synchronized (FLOW_LOCK) {
            if (flowClient == null) {
                throw new IllegalStateException("No billing flow is waiting to be completed.");
            }
            client = flowClient;
            productId = flowProductId;
            accountId = flowAccountId;
            flowClient = null;
            flowProductId = null;
            flowAccountId = null;
            orderNumber = ++orderCount;
        }
        Purchase purchase;
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("orderId", String.format("GPA.0000-0000-0000-%05d", orderNumber));
            json.put("packageName", client.e.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("quantity", 1);
            if (accountId != null) {
                json.put("obfuscatedAccountId", accountId);
            }
            String originalJson = json.toString();
            purchase = new Purchase(originalJson, signatureOf(originalJson));
        } catch (org.json.JSONException error) {
            throw new IllegalStateException(error);
        }
        ownedPurchases.add(purchase);
        List<Purchase> purchases = Collections.singletonList(purchase);
        client.c_4.post(() -> client.d.hand(s.g, purchases));
        return purchase;
    }

    // ---- The last launched billing flow, waiting for completeLastBillingFlow(). ----

    private static final Object FLOW_LOCK = new Object();
    private static BillingClientImpl flowClient;
    private static String flowProductId;
    private static String flowAccountId;
    private static int orderCount;

    // ---- Client state, as the app reads it. ----

    /** 0 = not connected, 1 = connecting, 2 = connected, 3 = closed. */
    public int a;
    /** Library version the client reports. */
    public String b = "stand-in";
    /** Main looper handler: answers go to the listeners through it. */
    public Handler c_4;
    /** Where purchases from billing flows are handed to the app. */
    public PurchasesUpdates d;
    /** Application context. */
    public Context e;
    /** Event logger. */
    public t f;
    /** The Play billing service: never bound here, so always null. */
    public IInterface g;
    /** The current connection, or null. */
    public r h;
    /** Supports subscriptions. */
    public boolean i;
    /** Supports extra purchase parameters (account id and the like). */
    public boolean k;
    /** Pending purchases enabled. */
    public boolean l;
    /** Supports offer tokens. */
    public boolean m;
    /** Supports the product's package name in purchases. */
    public boolean n;
    /** Supports buying several items at once. */
    public boolean o;
    /** Supports product details. */
    public boolean p;
    /** Alternative billing enabled. */
    public boolean s_2;
    /** Runs billing calls off the main thread; created when first needed. */
    public ExecutorService t;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        Context appContext = context.getApplicationContext();
        this.e = appContext != null ? appContext : context;
        this.c_4 = new Handler(Looper.getMainLooper());
        this.d = new PurchasesUpdates(listener);
        this.f = new t();
        this.l = true;
    }

    /** True when connected and ready. */
    @Override
    public boolean a() {
        return a == 2;
    }

    /** The handler a call's timeout runs on. */
    public Handler b() {
        return c_4;
    }

    /** Hands a failed billing flow's result to the purchases listener, on the main looper. */
    public void c(BillingResult result) {
        c_4.post(() -> d.hand(result, null));
    }

    /** The result for a call that could not be started. */
    public BillingResult d() {
        return a == 0 || a == 3 ? s.h : s.i;
    }

    /**
     * Runs the callable on the client's executor. If it has not finished after timeoutMillis,
     * it is cancelled and onTimeout (if any) runs on the handler. Null when it cannot be started.
     */
    public <T> Future<T> f(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (t == null) {
                t = Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "billing-stand-in");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<T> future = t.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    u.e(TAG, "Billing call took too long; cancelled.");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception error) {
            u.f(TAG, "Billing call could not be started.", error);
            return null;
        }
    }

    /**
     * Connects. There is no Play service to bind, so the connection comes up on the next turn of
     * the main looper, unless it is ended first.
     */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (a()) {
            u.d(TAG, "Already connected.");
            c_4.post(() -> listener.onBillingSetupFinished(s.g));
            return;
        }
        if (a == 1) {
            BillingResult busy = new BillingResult();
            busy.a = 5;
            busy.b = "The client is already connecting.";
            c_4.post(() -> listener.onBillingSetupFinished(busy));
            return;
        }
        if (a == 3) {
            c_4.post(() -> listener.onBillingSetupFinished(s.h));
            return;
        }
        a = 1;
        r connection = new r(listener);
        h = connection;
        u.d(TAG, "Starting billing client setup.");
        c_4.post(() -> {
            BillingClientStateListener waiting;
            synchronized (connection.a) {
                if (connection.b_4 || h != connection) {
                    return;
                }
                waiting = connection.c_4;
            }
            i = true;
            k = true;
            m = true;
            n = true;
            o = true;
            p = true;
            a = 2;
            f.b(a_2.p(6));
            if (waiting != null) {
                waiting.onBillingSetupFinished(s.g);
            }
        });
    }

    /** Lists {@link #ownedPurchases}. */
    @Override
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        if (!a()) {
            f.a(a_2.o(2, 9, s.h));
            c_4.post(() -> listener.onQueryPurchasesResponse(s.h, new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>(ownedPurchases);
        c_4.post(() -> listener.onQueryPurchasesResponse(s.g, owned));
    }

    /** Removes the purchase from {@link #ownedPurchases}; code 8 when the player does not own it. */
    @Override
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        if (!a()) {
            f.a(a_2.o(2, 4, s.h));
            c_4.post(() -> listener.onConsumeResponse(s.h, purchaseToken));
            return;
        }
        boolean owned = ownedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        BillingResult result = s.g;
        if (!owned) {
            result = new BillingResult();
            result.a = 8;
            result.b = "The player does not own this purchase.";
            f.a(a_2.o(8, 4, result));
        }
        BillingResult answer = result;
        c_4.post(() -> listener.onConsumeResponse(answer, purchaseToken));
    }

    /**
     * Answers a purchase request: RESPONSE_CODE 0 and a BUY_INTENT carrying the product id and
     * the account id. Remembers it as the last launched flow.
     */
    public Bundle buyIntent(String productId, String accountId) {
        Intent purchaseIntent = new Intent("com.android.vending.billing.PURCHASE");
        purchaseIntent.setPackage(e.getPackageName());
        purchaseIntent.putExtra("productId", productId);
        purchaseIntent.putExtra("accountId", accountId);
        PendingIntent buyIntent = PendingIntent.getActivity(e, 0, purchaseIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        synchronized (FLOW_LOCK) {
            flowClient = this;
            flowProductId = productId;
            flowAccountId = accountId;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putString("DEBUG_MESSAGE", "");
        answer.putParcelable("BUY_INTENT", buyIntent);
        return answer;
    }

    private static String signatureOf(String originalJson) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException error) {
            throw new IllegalStateException(error);
        }
    }

    /** Holds the app's purchases listener until the connection is ended. */
    public static class PurchasesUpdates {
        private volatile PurchasesUpdatedListener listener;

        PurchasesUpdates(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        /** Stops handing purchases to the app (the connection is ending). */
        public void a() {
            listener = null;
        }

        void hand(BillingResult result, List<Purchase> purchases) {
            PurchasesUpdatedListener current = listener;
            if (current != null) {
                current.onPurchasesUpdated(result, purchases);
            } else {
                u.d(TAG, "Connection ended; purchases not handed on.");
            }
        }
    }
}
