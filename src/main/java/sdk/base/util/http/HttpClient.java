package sdk.base.util.http;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import app.sdk.callback.HttpCallback;
import app.sdk.callback.LoggingResponseForwarder;

import httpclient.builder.RequestPart;
import httpclient.request.HttpRequest;
import httpclient.request.RequestRunner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 网络请求与加载框
 */
public class HttpClient {

    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        // post and get differ only in passing params. The response always reaches the callback
        // through a LoggingResponseForwarder.
        HttpRequest request = new HttpRequest(url, null, params, null, new ArrayList<RequestPart>(), 0);
        new RequestRunner(request).execute(new LoggingResponseForwarder(callback));
    }

    public static void get(String url, HttpCallback callback) {
        HttpRequest request = new HttpRequest(url, null, null, null, new ArrayList<RequestPart>(), 0);
        new RequestRunner(request).execute(new LoggingResponseForwarder(callback));
    }

    // 签名：按 key 排序拼接参数值，再拼接密钥，取 MD5
    public static String sign(Map<String, String> params, String key) {
        Object[] keys = params.keySet().toArray();
        // Keys are sorted in natural order and only the values are joined, with no keys or
        // separators. For example {b=2, a=1} with key K hashes "12K". An empty map hashes the key
        // alone.
        Arrays.sort(keys);
        StringBuilder buffer = new StringBuilder();
        for (Object k : keys) {
            buffer.append(params.get(k));
        }
        buffer.append(key);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(buffer.toString().getBytes())) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in
                // all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An unavailable MD5 gives an empty signature rather than an exception.
            return "";
        }
    }

    public static Dialog showLoadingDialog(Activity activity, String message) {
        return ProgressDialog.show(activity, null, message);
    }

    public static void dismissLoadingDialog(Dialog dialog) {
        // Null or an already dismissed dialog is ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
