/*
 * Forwards base-class callbacks to an HttpCallback: a response is cast to String, logged under the
 * sdk_log tag, then passed on with its id; failures pass straight through.
 */
package app.sdk.callback;

import android.util.Log;

public class LoggingResponseForwarder extends c.f.a.a.e.b_2 {
    public final HttpCallback listener;

    public LoggingResponseForwarder(HttpCallback listener) {
        this.listener = listener;
    }

    @Override
    public void b(Object response, int id) {
        String json = (String) response;
        Log.e("sdk_log", "HttpLogresponse:"+json);
        listener.onResponse(json, id);
    }

    @Override
    public void a(f.d_2 request, Exception e, int id) {
        listener.onFailure(request, e, id);
    }
}
