// Stand-in for the HTTP client library's request runner: runs the request with HttpURLConnection on a
// background thread and hands the body or the failure to the callback on the main looper.
package httpclient.request;

import android.os.Handler;
import android.os.Looper;

import c.f.a.a.e.b_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestRunner {
    public final HttpRequest request;

    public RequestRunner(HttpRequest request) {
        this.request = request;
    }

    public void execute(final b_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final f.d_2 call = new f.d_2(request);
        new Thread(() -> {
            try {
                final String body = send();
                main.post(() -> callback.b(body, request.id));
            } catch (final Exception e) {
                main.post(() -> callback.a(call, e, request.id));
            }
        }).start();
    }

    private String send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (request.params != null) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new java.io.IOException("HTTP " + code + " for " + request.url);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
