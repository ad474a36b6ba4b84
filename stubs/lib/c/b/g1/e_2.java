// Stand-in for the Facebook SDK's static login activity-result callback (obfuscated c.b.g1.e_2): hands the result to the login manager.
package c.b.g1;

import android.content.Intent;

public final class e_2 implements c.b.f1.t.a_2 {
    private final b0 loginManager;

    public e_2(b0 loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.c(resultCode, data, null);
    }
}
