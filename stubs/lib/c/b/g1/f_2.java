// Stand-in for the Facebook SDK's login activity-result callback with an app callback (obfuscated c.b.g1.f_2).
package c.b.g1;

import android.content.Intent;

public final class f_2 implements c.b.f1.t.a_2 {
    private final b0 loginManager;
    private final c.b.e0<d0> callback;

    public f_2(b0 loginManager, c.b.e0<d0> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.c(resultCode, data, callback);
    }
}
