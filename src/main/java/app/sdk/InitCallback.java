/*
 * Carries an SdkInitializer as an InitListener; it declares no methods of its own, only that
 * reference.
 */
package app.sdk;

import app.sdk.listener.InitListener;

public class InitCallback implements InitListener {
    public final SdkInitializer initializer;

    public InitCallback(SdkInitializer initializer) {
        this.initializer = initializer;
    }

}
