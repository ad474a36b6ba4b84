// Stand-in for Play Billing's plain purchase request (obfuscated c.a.a.a.g0): answers with a buy intent, no account id.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class g0 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;

    public g0(BillingClientImpl client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, null);
    }
}
