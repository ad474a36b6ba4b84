// Stand-in for Play Billing's log helper (obfuscated c.c.a.d.g.f.u): logging and reading answer bundles.
package c.c.a.d.g.f;

import android.os.Bundle;
import android.util.Log;

public final class u {
    private u() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The answer's response code; 6 (error) when there is no answer. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "No answer bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The answer's debug message, or "" when it has none. */
    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
