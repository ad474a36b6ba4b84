// Stand-in for the Facebook SDK's activity lifecycle tracker (obfuscated c.b.d1.l0.f_2): logs activity resume/pause.
package c.b.d1.l0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f_2 {
    private static final AtomicBoolean tracking = new AtomicBoolean(false);

    private f_2() {
    }

    /** Starts tracking the application's activities (once). */
    public static void c(Application application, String applicationId) {
        if (application == null || !tracking.compareAndSet(false, true)) {
            return;
        }
        Log.i("fb_events", "tracking activities for app " + applicationId);
        // Only resume and pause are logged; the Facebook SDK also tracks sessions and sends app
        // events.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                Log.i("fb_events", "activity resumed " + activity.getClass().getName());
            }
            @Override public void onActivityPaused(Activity activity) {
                Log.i("fb_events", "activity paused " + activity.getClass().getName());
            }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
