// Stand-in for Google Sign-In's options (GoogleSignInOptions), with the fields the app reads and copies.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    /** The email scope. */
    public static final Scope d = new Scope("email");
    /** The OpenID scope. */
    public static final Scope e = new Scope("openid");
    /** The games-lite scope. */
    public static final Scope f = new Scope("https://www.googleapis.com/auth/games_lite");
    /** The games scope. */
    public static final Scope g = new Scope("https://www.googleapis.com/auth/games");

    /** Default sign-in: the user's id and basic profile, nothing else asked for. */
    public static final GoogleSignInOptions b = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(e, new Scope("profile"))),
            null, false, false, false, null, null, null, null);

    /** Requested scopes. */
    public final ArrayList<Scope> j;
    /** Account to sign in with, or null. */
    public final Account k;
    /** Whether a server auth code is requested. */
    public final boolean m;
    /** Whether the auth code must yield a refresh token. */
    public final boolean n;
    /** Server client id, or null. */
    public final String o;
    /** Hosted domain, or null. */
    public final String p;
    /** Extensions. */
    public final ArrayList<c.c.a.d.b.a.d.c.a_2> q;
    /** Log session id, or null. */
    public final String r;

    /**
     * The format version and the id-token flag are accepted as the caller passes them;
     * nothing here reads them.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain,
                               Map<Integer, c.c.a.d.b.a.d.c.a_2> extensions, String logSessionId) {
        this.j = new ArrayList<>(scopes);
        this.k = account;
        this.m = serverAuthCodeRequested;
        this.n = forceCodeForRefreshToken;
        this.o = serverClientId;
        this.p = hostedDomain;
        this.q = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions.values());
        this.r = logSessionId;
    }

    /** Indexes extensions by their type. */
    public static Map<Integer, c.c.a.d.b.a.d.c.a_2> o(List<c.c.a.d.b.a.d.c.a_2> extensions) {
        Map<Integer, c.c.a.d.b.a.d.c.a_2> byType = new HashMap<>();
        if (extensions != null) {
            for (c.c.a.d.b.a.d.c.a_2 extension : extensions) {
                byType.put(extension.type, extension);
            }
        }
        return byType;
    }
}
