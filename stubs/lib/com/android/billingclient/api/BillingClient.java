// Stand-in for Play Billing's BillingClient, as the app calls it.
package com.android.billingclient.api;

public abstract class BillingClient {
    /** True when connected and ready. */
    public abstract boolean a();

    /** Connects; the listener hears about it on the main thread. */
    public abstract void startConnection(BillingClientStateListener listener);

    /** The in-app purchases the player owns, answered on the main thread. */
    public abstract void queryPurchasesAsync(PurchasesResponseListener listener);

    /** Consumes an owned purchase, answered on the main thread. */
    public abstract void consumeAsync(String purchaseToken, ConsumeResponseListener listener);
}
