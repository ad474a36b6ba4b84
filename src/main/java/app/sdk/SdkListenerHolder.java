package app.sdk;

import gamesdk.listener.SdkListener;

public class SdkListenerHolder implements SdkListener {
    public final InitCallback callback;

    public SdkListenerHolder(InitCallback callback) {
        this.callback = callback;
    }

}
