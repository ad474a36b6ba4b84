// Stand-in for the Adjust SDK: events are logged with android.util.Log, not sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken
                + (event.revenue == null ? "" : " revenue " + event.revenue + " " + event.currency));
    }
}
