// Stand-in for Google Sign-In's result (obfuscated c.c.a.d.b.a.d.b_2): an account and a status.
package c.c.a.d.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {
    public final Status b;
    public final GoogleSignInAccount c;

    public b_2(GoogleSignInAccount account, Status status) {
        this.c = account;
        this.b = status;
    }
}
