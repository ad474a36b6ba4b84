// Stand-in for the Facebook SDK's login manager (obfuscated c.b.g1.b0): turns the login activity's result into the current token.
package c.b.g1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class b0 {
    /** Log tag. */
    public static final String c_4 = "fb_login";
    /** Publish permissions that start with neither "publish" nor "manage". */
    public static final Set<String> b_4 =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("ads_management", "create_event", "rsvp_event")));

    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static volatile b0 instance;

    private b0() {
    }

    public static b0 a() {
        if (instance == null) {
            synchronized (b0.class) {
                if (instance == null) {
                    instance = new b0();
                }
            }
        }
        return instance;
    }

    /** Logs how a login attempt ended. */
    public void b(Context context, x.e_2.a_2 code, Map<String, String> loggingExtras, Exception exception,
                  boolean loginActivityTried, x.d_2 request) {
        a0 logger = b_2.a.a(context);
        if (logger == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
        bundle.putString("0_auth_logger_id", request == null ? "" : request.f);
        bundle.putString("2_result", code == null ? "" : code.name().toLowerCase());
        bundle.putString("5_error_message", exception == null || exception.getMessage() == null ? "" : exception.getMessage());
        JSONObject extras = loggingExtras == null ? new JSONObject() : new JSONObject(loggingExtras);
        try {
            extras.put("try_login_activity", loginActivityTried ? "1" : "0");
        } catch (Exception ignored) {
        }
        bundle.putString("6_extras", extras.toString());
        logger.d.a("fb_mobile_login_complete", bundle);
    }

    /**
     * Handles the login activity's result: RESULT_OK with an "access_token" extra makes that token current
     * (expiring 60 days from now) and reports it to the callback; anything else logs in nobody.
     */
    boolean c(int resultCode, Intent data, c.b.e0<d0> callback) {
        // This stub reads a bare access_token extra; the Facebook SDK reads a login result object
        // from the intent.
        String token = data == null ? null : data.getStringExtra("access_token");
        Context context = c.b.k0.a();
        if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty()) {
            Log.i(c_4, "Facebook login cancelled (resultCode=" + resultCode + ", token "
                    + (token == null || token.isEmpty() ? "missing" : "present") + ")");
            b(context, x.e_2.a_2.CANCEL, null, null, true, null);
            return true;
        }
        // Expiry is fixed at 60 days here; the Facebook SDK takes it from the login response.
        c.b.t accessToken = new c.b.t(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        c.b.t.d(accessToken);
        Log.i(c_4, "Facebook login succeeded");
        b(context, x.e_2.a_2.SUCCESS, null, null, true, null);
        if (callback != null) {
            callback.a(new d0(accessToken));
        }
        return true;
    }

    /** Holder of the login logger. */
    public static final class b_2 {
        public static final b_2 a = new b_2();

        private a0 logger;

        private b_2() {
        }

        /** The login logger, or null without a context. */
        public synchronized a0 a(Context context) {
            if (context == null) {
                context = c.b.k0.a();
            }
            if (context == null) {
                return null;
            }
            if (logger == null) {
                Context app = context.getApplicationContext();
                logger = new a0(app != null ? app : context);
            }
            return logger;
        }
    }
}
