package app.sdk.callback;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickGuard {
    public static final long MIN_DELAY = 1000;
    /**
     * Starts one interval back, so the first click after start is never counted as fast.
     */
    public static long lastClickTime = -MIN_DELAY;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A fast click leaves lastClickTime alone, so the interval always counts from the last
        // accepted click.
        if (now - lastClickTime < MIN_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
