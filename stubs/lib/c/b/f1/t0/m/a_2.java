// Stand-in for the Facebook SDK's crash shield (obfuscated c.b.f1.t0.m.a_2): an object that crashed once is skipped afterwards.
package c.b.f1.t0.m;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private a_2() {
    }

    /** True when the object has crashed before. */
    public static boolean b(Object o) {
        return o != null && crashed.contains(o);
    }

    /** Records that the object crashed. */
    public static void a(Throwable e, Object o) {
        if (o != null) {
            crashed.add(o);
        }
        Log.e("fb_sdk", "crash in " + o, e);
    }
}
