// Stand-in for Play Billing's purchase request with extra parameters (obfuscated c.a.a.a.f0): answers with a buy intent.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public class f0 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final Bundle extraParams;

    public f0(BillingClientImpl client, int apiVersion, String productId, String productType,
              BillingFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.productId = productId;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, extraParams.getString("accountId"));
    }
}
