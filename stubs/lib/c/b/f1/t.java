// Stand-in for the Facebook SDK's callback manager implementation (obfuscated c.b.f1.t): routes activity results by request code.
package c.b.f1;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class t implements c.b.c0 {
    /** Lock for the static registry. */
    public static final b_2 a = new b_2();
    /** Static callbacks by request code (guarded by {@link #a}). */
    public static final Map<Integer, a_2> b = new HashMap<>();

    /** This manager's callbacks by request code. */
    public final Map<Integer, a_2> c_4 = new HashMap<>();

    public t() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        a_2 callback = c_4.get(requestCode);
        if (callback == null) {
            synchronized (a) {
                callback = b.get(requestCode);
            }
        }
        if (callback == null) {
            return false;
        }
        return callback.a(resultCode, data);
    }

    /** A callback for one request code. */
    public interface a_2 {
        boolean a(int resultCode, Intent data);
    }

    /** The static registry's lock object. */
    public static final class b_2 {
        private b_2() {
        }
    }

    /** Request codes used by the SDK. */
    public enum c_2 {
        Login(64206);

        private final int code;

        c_2(int code) {
            this.code = code;
        }

        public int d() {
            return code;
        }
    }
}
