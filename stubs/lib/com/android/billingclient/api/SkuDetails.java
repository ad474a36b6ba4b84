// Stand-in for Play Billing's SkuDetails, which the caller only names (its old-style purchase path is never taken).
package com.android.billingclient.api;

public class SkuDetails {
}
