// Stand-in for Play Billing's ProductDetails: one product's id, type, package name and one-time offer.
package com.android.billingclient.api;

public class ProductDetails {
    /** Product id. */
    public final String c_4;
    /** Product type, e.g. "inapp". */
    public final String d;
    /** Details token handed back when buying. */
    public final String f;
    /** Serialized doc id (only for first-party products; none here). */
    public final String g;

    private final String packageName;
    private final OneTimePurchaseOfferDetails offer;

    /**
     * Built from plain values; Play Billing parses ProductDetails from the product's JSON.
     */
    public ProductDetails(String productId, String productType, String packageName, String offerToken) {
        this.c_4 = productId;
        this.d = productType;
        this.f = "details-" + productId;
        this.g = null;
        this.packageName = packageName;
        this.offer = new OneTimePurchaseOfferDetails(offerToken);
    }

    /** The one-time purchase offer. */
    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** The package name of the app selling the product. */
    public String b() {
        return packageName;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + c_4 + ", type=" + d + ", packageName=" + packageName
                + ", offerToken=" + offer.a + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        /** Offer token. */
        public final String a;

        public OneTimePurchaseOfferDetails(String offerToken) {
            this.a = offerToken;
        }
    }
}
