/*
 * Retry-button handler that sends a new Message with what set to 3 to the game activity's handler,
 * which does the retry work when it handles that message.
 */
package app.sdk;

import android.os.Message;
import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ActivityHolder holder;

    public RetryClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 3;
        holder.activity.handler.sendMessage(message);

    }
}
