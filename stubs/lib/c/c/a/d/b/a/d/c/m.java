// Stand-in for Google Sign-In's intent helper (obfuscated c.c.a.d.b.a.d.c.m): its logger and the sign-in intent.
package c.c.a.d.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class m {
    public static final c.c.a.d.d.m.a_2 a = new c.c.a.d.d.m.a_2("GoogleSignIn");

    private m() {
    }

    /** The sign-in intent; it carries the options' server client id as "serverClientId". */
    public static Intent a(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent() for " + context.getPackageName());
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra("serverClientId", options.o);
        return intent;
    }
}
