/*
 * Carries an InitCallback as a LoginResultListener; it declares no methods of its own, only that
 * reference.
 */
package app.sdk;

import app.login.LoginResultListener;

public class SdkListenerHolder implements LoginResultListener {
    public final InitCallback callback;

    public SdkListenerHolder(InitCallback callback) {
        this.callback = callback;
    }

}
