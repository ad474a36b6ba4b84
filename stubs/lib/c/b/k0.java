// Stand-in for the Facebook SDK's entry point (obfuscated c.b.k0): keeps the app context and app id.
package c.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class k0 {
    private static volatile Context context;
    private static volatile String appId;

    private k0() {
    }

    /** Initializes the SDK: keeps the application context, reads FACEBOOK_APP_ID, then calls back at once. */
    public static void n(Context ctx, b_2 callback) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            appId = meta == null ? null : meta.getString("FACEBOOK_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (appId == null) {
            Log.w("fb_sdk", "No FACEBOOK_APP_ID meta-data found in the manifest");
        }
        if (callback != null) {
            callback.a();
        }
    }

    /** The application context kept by n(). */
    public static Context a() {
        return context;
    }

    /** The Facebook app id read from the manifest. */
    public static String b() {
        return appId;
    }

    public interface b_2 {
        void a();
    }
}
