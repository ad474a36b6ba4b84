/*
 * Casts each response to String and passes it, with its id, to the HttpCallback; failures go
 * through unchanged. A non-String response throws ClassCastException.
 */
package app.sdk.callback;

/**
 * 响应转发器，将回调转发给业务实现
 */
public class ResponseForwarder extends c.f.a.a.e.b_2 {
    public final HttpCallback listener;

    public ResponseForwarder(HttpCallback listener) {
        this.listener = listener;
    }

    @Override
    public void b(Object response, int id) {
        String json = (String) response;
        listener.onResponse(json, id);
    }


    @Override
    public void a(f.d_2 request, Exception e, int id) {
        listener.onFailure(request, e, id);
    }
}
