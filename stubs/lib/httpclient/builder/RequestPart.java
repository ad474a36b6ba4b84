// Stand-in for the HTTP client library's multipart part; the app only passes empty lists of them.
package httpclient.builder;

public class RequestPart {
}
