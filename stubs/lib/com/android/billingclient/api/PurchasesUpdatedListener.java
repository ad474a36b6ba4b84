// Stand-in for Play Billing's PurchasesUpdatedListener: receives the purchases a billing flow ends with.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow failed or was cancelled. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
