// Stand-in for the Facebook SDK's login activity (com.facebook.FacebookActivity): there is no Facebook here, so it shows nothing and ends cancelled.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("fb_login", "no Facebook login available here; the login ends cancelled");
        setResult(RESULT_CANCELED);
        finish();
    }
}
