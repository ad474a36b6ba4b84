// Stand-in for a billing log event (obfuscated c.c.a.d.g.f.k3): an event code, the kind of call, and its result.
package c.c.a.d.g.f;

import com.android.billingclient.api.BillingResult;

public class k3 {
    private final int code;
    private final int type;
    private final BillingResult result;

    public k3(int code, int type, BillingResult result) {
        this.code = code;
        this.type = type;
        this.result = result;
    }

    @Override
    public String toString() {
        String text = "event " + code + " (call type " + type + ")";
        if (result != null) {
            text += ": response " + result.getResponseCode() + " " + result.getDebugMessage();
        }
        return text;
    }
}
