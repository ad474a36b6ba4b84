// Stand-in for the Facebook SDK's login logger (obfuscated c.b.g1.a0): login events go to the app events logger.
package c.b.g1;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class a0 {
    /** The events logger the login events are written to. */
    public final c.b.d1.w d;
    /** Version of the installed Facebook app, or null when it is not installed. */
    public final String e_4;

    a0(Context context) {
        this.d = c.b.d1.v.a(context).a;
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.e_4 = version;
    }
}
