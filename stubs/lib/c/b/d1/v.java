// Stand-in for the Facebook SDK's app events logger (obfuscated c.b.d1.v): hands out the logger implementation.
package c.b.d1;

import android.content.Context;

public final class v {
    /** The logger implementation behind this logger. */
    public final w a;

    private v(w impl) {
        this.a = impl;
    }

    public static v a(Context context) {
        return new v(new w(context));
    }
}
