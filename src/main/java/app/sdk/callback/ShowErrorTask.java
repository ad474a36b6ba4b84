package app.sdk.callback;

import android.app.Activity;

/**
 * Shows the message as a toast for the given activity whenever it is run, on whatever thread runs
 * it.
 */
public class ShowErrorTask implements Runnable {
    public final ErrorNotifier notifier;
    public final Activity activity;
    public final String message;

    public ShowErrorTask(ErrorNotifier notifier, Activity activity, String message) {
        this.notifier = notifier;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        notifier.showToast(activity, message);
    }
}
