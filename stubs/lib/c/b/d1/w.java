// Stand-in for the Facebook SDK's app events logger implementation (obfuscated c.b.d1.w): events are only written to Log.
package c.b.d1;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class w {
    /** Log tag. */
    public static final String b = "fb_events";
    /** Companion holding the app-activation call. */
    public static final a_2 a = new a_2();

    private final String packageName;

    w(Context context) {
        this.packageName = context == null ? null : context.getPackageName();
    }

    /** Logs an event with its parameters. */
    public void e(String eventName, Bundle parameters) {
        // Events only go to the Android log; the Facebook SDK queues them and sends them to its
        // servers.
        Log.i(b, "event " + eventName + " " + describe(parameters) + (packageName == null ? "" : " app=" + packageName));
    }

    /** Logs an event (the internal logger's entry point, used by the login logger). */
    public void a(String eventName, Bundle parameters) {
        e(eventName, parameters);
    }

    /** Logs a purchase: the amount and currency, then the purchase event. */
    public void h(BigDecimal amount, Currency currency, Bundle parameters, boolean implicitlyLogged) {
        if (amount == null || currency == null) {
            Log.e(b, "purchase not logged: amount and currency are required");
            return;
        }
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        params.putString("fb_currency", currency.getCurrencyCode());
        Log.i(b, "purchase amount=" + amount.toPlainString() + " currency=" + currency.getCurrencyCode()
                + (implicitlyLogged ? " (implicit)" : ""));
        params.putDouble("_valueToSum", amount.doubleValue());
        e("fb_mobile_purchase", params);
    }

    static String describe(Bundle parameters) {
        if (parameters == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : parameters.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(parameters.get(key));
        }
        return sb.append('}').toString();
    }

    public static final class a_2 {
        private a_2() {
        }

        /** Logs the app activation event for the given app id (the SDK's own when null). */
        public void b(Application application, String applicationId) {
            String id = applicationId != null ? applicationId : c.b.k0.b();
            Bundle params = new Bundle();
            params.putString("app_id", id);
            new w(application).e("fb_mobile_activate_app", params);
        }
    }
}
