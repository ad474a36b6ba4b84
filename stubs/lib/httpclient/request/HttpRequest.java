// Stand-in for the HTTP client library's request: a form POST of params, or a GET when params is null.
package httpclient.request;

import httpclient.builder.RequestPart;

import java.util.List;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final Object tag;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final List<RequestPart> parts;
    public final int id;

    public HttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       List<RequestPart> parts, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.parts = parts;
        this.id = id;
    }
}
