package com.daldarix.ayzh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;


import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import host.GameServer.Order;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    /** The purchase request ProxyBillingActivity is started with. */
    private Intent billingFlow() {
        // A one-element array lets the lambda hand out the intent it found; runUntil polls until
        // the app starts an activity.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(ProxyBillingActivity.class.getName(), started[0].getComponent().getClassName());
        // The purchase request travels as a PendingIntent in the BUY_INTENT extra; the shadow
        // returns the intent it wraps, which carries productId and accountId.
        return shadowOf((PendingIntent) started[0].getParcelableExtra("BUY_INTENT")).getSavedIntent();
    }

    @Test
    public void payLaunchesBillingAndVerifiedPurchaseIsConsumedAndTracked() {
        login().googlePay("1", "gem_100", "0.99", "ctx", "r7");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog stays up only until the order is made and billing launches.
        Intent buy = billingFlow();
        assertFalse(loading.isShowing());
        assertEquals("vpnYdptyYiS4BCNEtACuL131aA4=\n", server.requests("googleOrder").get(0).params().get("packKeyHash"));
        assertTrue(logged("fb_events", "fb_mobile_initiated_checkout {_valueToSum=0.99"));
        // Order numbers count up from GS000001 on each new server, so this test's first order is
        // this one.
        Order order = server.orders.get("GS000001");
        assertEquals("gem_100", buy.getStringExtra("productId"));
        assertEquals(order.number, buy.getStringExtra("accountId"));

        Purchase purchase = BillingClientImpl.completeLastBillingFlow();
        // Paid alone is not enough: the purchase must also be consumed, leaving nothing owned.
        runUntil(() -> order.paid && BillingClientImpl.ownedPurchases.isEmpty());
        assertEquals(purchase.getPurchaseToken(), order.purchaseToken);
        assertTrue(logged("Adjust", "revenue 0.99 USD"));
        assertTrue(logged("fb_events", "purchase amount=0.99 currency=USD"));
    }

    @Test
    public void refusedOrderShowsServerMessageAndLaunchesNoBilling() {
        // An empty product id makes the server refuse the order with "missing product".
        login().googlePay("1", "", "0.99", "ctx", "r7");
        runUntil(() -> "missing product".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void failedOrderRequestClosesLoadingAndShowsError() {
        var game = login();
        server.stop();
        game.googlePay("1", "gem_100", "0.99", "ctx", "r7");
        runUntil(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void purchaseOwnedFromEarlierRunIsVerifiedWhenPayingAgain() {
        login().googlePay("1", "gem_100", "0.99", "ctx", "r7");
        billingFlow();
        // The purchase completes after the activity is destroyed, so it stays owned but
        // unverified.
        controller.pause().stop().destroy(); // the player pays while the app is gone
        BillingClientImpl.completeLastBillingFlow();
        pace();
        login().googlePay("1", "gem_500", "4.99", "ctx", "r7");
        assertEquals("GS000002", billingFlow().getStringExtra("accountId"));
        // The earlier purchase pays GS000001, while GS000002's billing flow never completes and it
        // stays unpaid.
        runUntil(() -> server.orders.get("GS000001").paid && BillingClientImpl.ownedPurchases.isEmpty());
        assertFalse(server.orders.get("GS000002").paid);
    }
}
