package app.sdk.listener;

public interface ResultCallback {
    /**
     * Gets the whole result as one string and leaves any parsing to the implementer.
     */
    void onResult(String data);
}
