// Stand-in for the billing event builder (obfuscated b.r.a_2) whose events the billing client logs.
package b.r;

import c.c.a.d.g.f.k3;

import com.android.billingclient.api.BillingResult;

public final class a_2 {
    private a_2() {
    }

    /** A failure event: its code, the kind of call, and the result given back. */
    public static k3 o(int code, int type, BillingResult result) {
        return new k3(code, type, result);
    }

    /** A plain event with only its code (e.g. 12, the connection ended). */
    public static k3 p(int code) {
        return new k3(code, 0, null);
    }
}
