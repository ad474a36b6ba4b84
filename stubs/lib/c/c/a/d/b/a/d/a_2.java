// Stand-in for Google Sign-In's client (obfuscated c.c.a.d.b.a.d.a_2): its context, options and mode.
package c.c.a.d.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    /** Mode meaning Play services are available: the caller then builds the standard sign-in intent. */
    private static final int MODE_PLAY_SERVICES = 4;

    public final Context a;
    public final GoogleSignInOptions d;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.d = options;
    }

    /** The implementation mode; Play services are taken as available here. */
    public int b() {
        return MODE_PLAY_SERVICES;
    }
}
