package app.sdk;

import app.sdk.callback.GameUrlListener;

import com.daldarix.ayzh.MainGameActivity;

// 持有 Activity 的类
public class ActivityHolder implements GameUrlListener {
    public final MainGameActivity activity;

    public ActivityHolder(MainGameActivity activity) {
        this.activity = activity;
    }

}
