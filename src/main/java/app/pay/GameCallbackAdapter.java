package app.pay;

import app.login.NetworkLoader;

public class GameCallbackAdapter implements NetworkLoader {
    public final ActivityHolder owner;

    public GameCallbackAdapter(ActivityHolder owner) {
        this.owner = owner;
    }
}
