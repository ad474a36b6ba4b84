// Stand-in for Play Billing's event logger (obfuscated c.a.a.a.t): writes billing events to the Android log.
package c.a.a.a;

import android.util.Log;

import c.c.a.d.g.f.k3;

public class t {
    private static final String TAG = "BillingLogger";

    /** Logs a failed call. */
    public void a(k3 event) {
        Log.w(TAG, "billing failure: " + event);
    }

    /** Logs any other billing event. */
    public void b(k3 event) {
        Log.d(TAG, "billing event: " + event);
    }
}
