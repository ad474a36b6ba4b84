// Stand-in for Play Billing's product details query (obfuscated c.a.a.a.b0): answers with details for each asked product.
package c.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class b0 implements Callable<Void> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public b0(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        String packageName = client.e.getPackageName();
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.a) {
            // Details are made up locally here; Play Billing fetches them from Google Play.
            details.add(new ProductDetails(product.a, product.b, packageName, "offer-" + product.a));
        }
        client.c_4.post(() -> listener.onProductDetailsResponse(s.g, details));
        return null;
    }
}
