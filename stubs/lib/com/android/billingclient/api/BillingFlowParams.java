// Stand-in for Play Billing's BillingFlowParams: what a billing flow buys and for which account.
package com.android.billingclient.api;

import c.c.a.d.g.f.l4;

import java.util.ArrayList;

public class BillingFlowParams {
    /** Whether the products carry a package name. */
    public boolean a;
    /** Obfuscated account id (the game server's order number). */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    /** The products to buy. */
    public l4<ProductDetailsParams> e;
    /** Old-style SkuDetails to buy (always empty here). */
    public ArrayList<SkuDetails> f;
    /** Whether the offer is personalized. */
    public boolean g;

    public static class ProductDetailsParams {
        public final ProductDetails a;
        /** Offer token. */
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static class SubscriptionUpdateParams {
        /** Old purchase token. */
        public String a;
        /** Original external transaction id. */
        public String b;
        /** Proration mode. */
        public int c;
        /** Replacement mode. */
        public int d;
    }
}
