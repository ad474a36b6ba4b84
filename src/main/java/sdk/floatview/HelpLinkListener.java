/*
 * Opens the content link built from FloatView's cusBase in an app that can view it, through an
 * ACTION_VIEW intent.
 */
package sdk.floatview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.sdk.callback.SdkManager;

public class HelpLinkListener implements View.OnClickListener {
    private final FloatView floatView;

    public HelpLinkListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View view) {
        // cusBase is null only before the first touch, because onTouch stores a trimmed string
        // defaulting to "". An empty cusBase still goes on to buildUrl.
        if(floatView.cusBase==null){
            return;
        }
        String helpLink = SdkManager.getInstance().buildUrl(floatView.cusBase);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(helpLink);
        intent.setData(uri);
        // The context is the host Activity, so no new-task flag is needed. If no app can handle
        // the URI, startActivity throws ActivityNotFoundException.
        floatView.context.startActivity(intent);
    }
}
