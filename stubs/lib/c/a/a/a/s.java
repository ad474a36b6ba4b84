// Stand-in for Play Billing's fixed results (obfuscated c.a.a.a.s) that the billing caller hands back.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public final class s {
    private s() {
    }

    /** Extra purchase parameters are not supported. */
    public static final BillingResult e = result(-2, "This client does not support extra parameters for a purchase.");
    /** Everything went fine. */
    public static final BillingResult g = result(0, "");
    /** The client is not connected. */
    public static final BillingResult h = result(-1, "The billing client is not connected.");
    /** The call took too long. */
    public static final BillingResult i = result(-3, "The billing call timed out.");
    /** Subscriptions are not supported. */
    public static final BillingResult j = result(-2, "This client does not support subscriptions.");
    /** Buying several items at once is not supported. */
    public static final BillingResult k = result(-2, "This client does not support buying several items at once.");
    /** Offer tokens are not supported. */
    public static final BillingResult l = result(-2, "This client does not support offer tokens.");
    /** Product details are not supported. */
    public static final BillingResult m = result(-2, "This client does not support product details.");

    private static BillingResult result(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
