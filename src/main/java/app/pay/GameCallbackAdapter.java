package app.pay;

import app.sdk.ActivityHolder;
import app.sdk.listener.NetworkLoader;

/**
 * Holds only the ActivityHolder it was built with.
 */
public class GameCallbackAdapter implements NetworkLoader {
    public final ActivityHolder owner;

    public GameCallbackAdapter(ActivityHolder owner) {
        this.owner = owner;
    }
}
