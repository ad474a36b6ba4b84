/*
 * Starts Google sign-in from a LoginDialog when SdkManager.googleLoginKey is non-empty, and
 * otherwise shows google_login_tips as a toast. It copies the fields of the default
 * GoogleSignInOptions.b, adjusts the scopes, and builds new options that carry the key as the
 * server client id. It then stores the resulting client on the LoginDialog and launches its
 * sign-in intent for result.
 */
package app.login;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.daldarix.ayzh.R;

import app.sdk.callback.ClickGuard;
import app.sdk.callback.SdkManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GoogleLoginClickListener implements View.OnClickListener{
    public final LoginDialog owner;
    public GoogleLoginClickListener(LoginDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;
        if(!SdkManager.getInstance().googleLoginKey.isEmpty()){
            Log.d("acmekit_log", "google登录");
            GoogleSignInOptions gso = GoogleSignInOptions.b;
            Objects.requireNonNull(gso, "null reference");
            // The scopes are copied into a new HashSet, so the adds and removes below leave the
            // default options unchanged.
            Set scopes = new HashSet<>(gso.j);
            boolean serverAuthRequested = gso.m;
            boolean forceCodeForRefreshToken = gso.n;
            String existingClientId = gso.o;
            Account account = gso.k;
            String hostedDomain = gso.p;
            Map<Integer, c.c.a.d.b.a.d.c.a_2> extensions = GoogleSignInOptions.o(gso.q);
            String logSessionId = gso.r;
            String googleServerClientId = SdkManager.getInstance().googleLoginKey;
            c.c.a.d.d.l.o.f(googleServerClientId);
            // The condition checked here holds only when the default options have no client id or
            // the same one as googleLoginKey; otherwise it carries the message "two different
            // server client ids provided".
            c.c.a.d.d.l.o.c(existingClientId == null || existingClientId.equals(googleServerClientId), "two different server client ids provided");
            scopes.add(GoogleSignInOptions.d);
            // When scope g is present, scope f (held as profileScope) is removed, so the two are
            // not both passed on.
            if (scopes.contains(GoogleSignInOptions.g)) {
                Scope profileScope = GoogleSignInOptions.f;
                if (scopes.contains(profileScope)) {
                    scopes.remove(profileScope);
                }
            }

            // Scope d was just added and is never removed, so the set is never empty here and
            // scope e is always added.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.e);
            }

            GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthRequested, forceCodeForRefreshToken, googleServerClientId, hostedDomain, extensions, logSessionId);

            c.c.a.d.b.a.d.a_2 client = new c.c.a.d.b.a.d.a_2(owner.host, options);
            owner.googleClient = client;
            Context context = client.a;
            // index = mode - 1 selects the intent: index 2 uses the APPAUTH_SIGN_IN action, index
            // 3 uses the plain intent, and any other index uses the NO_IMPL action. A mode of 0
            // throws instead.
            int mode = client.b();
            int index = mode - 1;
            if (mode == 0) {
                throw null;
            }
            Intent intent;
            if (index != 2) {
                if (index != 3) {
                    GoogleSignInOptions clientOptions = client.d;
                    c.c.a.d.b.a.d.c.m.a.a("getNoImplementationSignInIntent()");
                    intent = c.c.a.d.b.a.d.c.m.a(context, clientOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = c.c.a.d.b.a.d.c.m.a(context, client.d);
                }
            } else {
                GoogleSignInOptions clientOptions = client.d;
                c.c.a.d.b.a.d.c.m.a.a("getFallbackSignInIntent()");
                intent = c.c.a.d.b.a.d.c.m.a(context, clientOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            // The sign-in result returns to the host activity under request code 9001.
            owner.host.startActivityForResult(intent, 9001);

        }else{
            owner.errorNotifier.showToast(owner.host,owner.host.getString(R.string.google_login_tips));
        }
    }
}
