/*
 * Shows a long toast with the given message, posting it to the activity's UI thread so callers on
 * any thread can use it.
 */
package app.sdk.callback;

import android.app.Activity;
import android.widget.Toast;

/**
 * 简化Toast消息提示
 */
public class ErrorNotifier {
    public void showToast(Activity activity, String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
