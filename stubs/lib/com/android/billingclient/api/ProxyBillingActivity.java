// Stand-in for Play Billing's ProxyBillingActivity: the purchase screen; with no Play store here it shows nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import c.c.a.d.g.f.u;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No purchase screen to show: the player pays only when a test completes the flow
        // (BillingClientImpl.completeLastBillingFlow), so go straight back to the game.
        u.d("ProxyBillingActivity", "Billing flow launched; no purchase screen here.");
        finish();
    }
}
