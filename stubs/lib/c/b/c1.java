// Stand-in for the Facebook SDK's user settings manager (obfuscated c.b.c1): the auto-log-app-events setting.
package c.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c1 {
    public static final c1 a = new c1();
    /** The auto-log-app-events setting. */
    public static final a_2 f = new a_2();
    /** Whether the settings have been initialized. */
    public static final AtomicBoolean c_4 = new AtomicBoolean(false);

    private static final String PREFS = "com.facebook.sdk.USER_SETTINGS";
    private static final String KEY_VALUE = "auto_log_app_events_enabled";
    private static final String KEY_TIME = "auto_log_app_events_enabled_time";

    private c1() {
    }

    /** Writes the setting to the settings cache. */
    public void j(a_2 setting) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit().putBoolean(KEY_VALUE, setting.c).putLong(KEY_TIME, setting.d).apply();
    }

    /** Initializes once: a locally set value is written to the cache, otherwise the cached one is loaded. */
    public void d() {
        if (!c_4.compareAndSet(false, true)) {
            return;
        }
        if (f.d != 0) {
            j(f);
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.contains(KEY_VALUE)) {
            f.c = prefs.getBoolean(KEY_VALUE, false);
            f.d = prefs.getLong(KEY_TIME, 0);
        }
    }

    private static SharedPreferences prefs() {
        Context context = k0.a();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final class a_2 {
        /** The value. */
        public boolean c;
        /** When it was set (ms). */
        public long d;
    }
}
