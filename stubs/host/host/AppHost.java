/*
 * AppHost: the host's part, what Android and the device do for the app when it runs under Robolectric
 * (the app's host here), for the start and the tests; it is no part of the app. It points the manifest's
 * server addresses (UGAMURL, GRAPHURL) at the game server stand-in, gives the package its signature,
 * registers FloatService's real binder for bindService, launches MainGameActivity as the launcher does,
 * lets the main looper run, and reads what the screen shows.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daldarix.ayzh.MainGameActivity;
import com.norleRia.gp.servicetools.FloatService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public final class AppHost {
    private AppHost() {}

    /** Points UGAMURL and GRAPHURL at the server, signs the package and registers the float service's binder. */
    public static void prepare(String serverBase) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("0a0b0c")}; // the installed app's signing certificate
        Bundle metaData = info.applicationInfo.metaData;
        metaData.putString("UGAMURL", serverBase);
        metaData.putString("GRAPHURL", serverBase);
        Intent intent = new Intent(app, FloatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatService.class),
                Robolectric.buildService(FloatService.class, intent).create().get().onBind(intent));
    }

    /** Launches MainGameActivity as the launcher does and runs the main looper until the login dialog shows. */
    public static ActivityController<MainGameActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainGameActivity.class);
        ActivityController<MainGameActivity> controller =
                Robolectric.buildActivity(MainGameActivity.class, launcher).setup();
        runUntil(() -> loginDialog() != null);
        return controller;
    }

    /** The login dialog (the one with the quick login button) when it shows, else null. */
    public static Dialog loginDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog).contains("快速登錄")) return dialog;
        }
        return null;
    }

    /** Lets the main looper run (the clock moving on) until the condition holds; fails after 10 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of a dialog's views, in order (empty when there is none). */
    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts of an activity's views, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
