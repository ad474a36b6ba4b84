// Stand-in for Play Billing's BillingResult: a response code (0 = OK) and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b;

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
