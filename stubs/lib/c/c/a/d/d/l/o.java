// Stand-in for Google Play services' preconditions (obfuscated c.c.a.d.d.l.o), used by the sign-in and billing stand-ins' callers.
package c.c.a.d.d.l;

import android.text.TextUtils;

public final class o {
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void c(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T r(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
