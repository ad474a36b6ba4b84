// Stand-in for the HTTP client library's call handle (obfuscated f.d_2): the request one execute() runs.
package f;

import httpclient.request.HttpRequest;

public class d_2 {
    public final HttpRequest request;

    public d_2(HttpRequest request) {
        this.request = request;
    }
}
