// Stand-in for Play services' logger (obfuscated c.c.a.d.d.m.a_2), writing to android.util.Log.
package c.c.a.d.d.m;

import android.util.Log;

public final class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
