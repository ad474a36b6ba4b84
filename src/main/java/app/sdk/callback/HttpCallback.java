/*
 * Receives either a response string or a failure, each with its request id.
 */
package app.sdk.callback;

public interface HttpCallback {
    void onResponse(String json, int id);

    void onFailure(f.d_2 request, Exception e, int id);
}
