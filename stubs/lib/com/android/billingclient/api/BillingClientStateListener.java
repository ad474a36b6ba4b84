// Stand-in for Play Billing's BillingClientStateListener: told when the client's connection is up.
package com.android.billingclient.api;

/**
 * Play Billing's also has onBillingServiceDisconnected.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
