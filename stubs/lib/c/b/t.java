// Stand-in for the Facebook SDK's access token (obfuscated c.b.t).
package c.b;

public class t {
    private static volatile t current;

    /** The token string. */
    public final String k;
    private final long expiresAtMillis;

    public t(String token, long expiresAtMillis) {
        this.k = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    /** True when the token has expired. */
    public boolean b() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }

    /** The current token, or null when nobody is logged in. */
    public static t a() {
        return current;
    }

    /** Makes the given token (or null) the current one. */
    public static void d(t token) {
        current = token;
    }

    public static class c_2 {
        private c_2() {
        }

        /** True when a current, unexpired token exists. */
        public static boolean c() {
            t token = current;
            return token != null && !token.b();
        }
    }
}
