package app.pay;

import android.app.Activity;
import android.util.Log;

import app.login.Host;
import app.sdk.GameSdk;
import app.sdk.SdkListenerHolder;

import java.util.Objects;

public class InitCallback implements Host {

    public void onInit() {
        GameSdk.InitListener gameListener = (GameSdk.InitListener) ActivityHolder.listener;
        Objects.requireNonNull(gameListener);
        Log.e("demosdk_log","sdk 初始化成功");

        ActivityHolder activityHolder=ActivityHolder.getInstance();
        Activity activity=gameListener.outer.activity;
        SdkListenerHolder listenerHolder=new SdkListenerHolder(gameListener);
        Objects.requireNonNull(activityHolder);
        activity.runOnUiThread(new SdkLoginTask(activityHolder, activity, listenerHolder));

    }

    public InitCallback(ActivityHolder activityHolder) {}

}
