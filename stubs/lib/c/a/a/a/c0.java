// Stand-in for Play Billing's product query timeout (obfuscated c.a.a.a.c0): answers the listener with a timeout.
package c.a.a.a;

import b.r.a_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

public class c0 implements Runnable {
    private final BillingClientImpl client;
    private final ProductDetailsResponseListener listener;

    public c0(BillingClientImpl client, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.a(a_2.o(24, 7, s.i));
        listener.onProductDetailsResponse(s.i, new ArrayList<>());
    }
}
