package app.pay;

import android.app.Activity;
import android.util.Log;

import app.sdk.ActivityHolder;
import app.sdk.listener.Host;
import app.sdk.SdkListenerHolder;

import java.util.Objects;

public class InitCallback implements Host {

    public void onInit() {
        // The static listener must be an app.sdk.InitCallback, or this cast throws
        // ClassCastException.
        app.sdk.InitCallback gameListener = (app.sdk.InitCallback) ActivityHolder.listener;
        Objects.requireNonNull(gameListener);
        Log.e("demosdk_log","sdk 初始化成功");

        ActivityHolder activityHolder=ActivityHolder.getInstance();
        Activity activity=gameListener.initializer.activity;
        SdkListenerHolder listenerHolder=new SdkListenerHolder(gameListener);
        Objects.requireNonNull(activityHolder);
        // The login task is handed to runOnUiThread so the dialog is built on the UI thread.
        activity.runOnUiThread(new SdkLoginTask(activityHolder, activity, listenerHolder));

    }

    public InitCallback(ActivityHolder activityHolder) {}

}
