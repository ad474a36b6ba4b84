/*
 * Handles the server's startup reply. It first tells the host that initialisation finished, then
 * stores GoogleLoginKey in SdkManager and, when Status is "1", shows an update dialog chosen by
 * Code. A network failure also calls onInit, so the host proceeds whether or not the request
 * succeeds.
 */
package app.sdk.callback;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.InitCallback;
import app.sdk.listener.Host;
import app.login.ConfirmDialog;

public class StatusHandler implements HttpCallback {
    public final SdkManager config;

    public final Host host;
    public final Activity activity;

    public StatusHandler(SdkManager config, Host host, Activity activity) {
        this.config = config;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        Log.d("sdk_log", "update res" + response);
        ((InitCallback) host).onInit();
        try {
            // onInit has already run here, so a parse error only shows a toast and never blocks
            // initialisation; the host must implement InitCallback or the cast throws.
            JSONObject json = new JSONObject(response);
            String status = json.getString("Status");
            // GoogleLoginKey is required in every reply; if it is missing, the JSONException skips
            // the update dialog.
            config.googleLoginKey = json.getString("GoogleLoginKey");
            if(status.equals("1")){ //有新弹出框
                String code = json.getString("Code"); //获取 code，100 强制更新 101 提醒更新
                String message = json.getString("message");
                String btnOk = json.getString("btnOk");
                String cancelBtn = json.getString("cancelBtn");
                String packname = json.getString("packname");
                ConfirmDialog dialog = new ConfirmDialog(activity);
                // Codes other than 100 and 101 show no dialog.
                if(code.equals("100")) {
                    dialog.showExitDialog(message, btnOk, cancelBtn, packname);
                }else if(code.equals("101")){
                    dialog.showDialog(message, btnOk, cancelBtn, packname);
                }
            }
        } catch (JSONException e) {
            new ErrorNotifier().showToast(activity, "json error" +
                    e.getMessage());
        }
    }

    @Override
    public void onFailure(f.d_2 request, Exception e, int id) {
        ((InitCallback) host).onInit();
    }
}
