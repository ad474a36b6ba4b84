/*
 * Saves the logoflag and cusflag values from the server into the shared login preferences, then
 * reports "1" to the ResultCallback, or "0" when the JSON cannot be parsed or the request fails.
 */
package app.sdk.callback;

import android.content.SharedPreferences;
import android.util.Log;

import app.sdk.listener.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCallback implements HttpCallback {
    public final ResultCallback callback;

    public RequestCallback(SdkManager sdkManager, ResultCallback callback) {
        this.callback = callback;
    }

    public void onResponse(String json, int i) {
        Log.e("sdk_log", "显示红点接口===" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            // A Status other than "1" writes nothing yet still reports "1"; with Status "1", a
            // missing flag throws before commit, so nothing is saved and "0" is reported.
            if("1".equals(status)) {
                String logoflag = jsonObject.getString("logoflag");
                String cusflag = jsonObject.getString("cusflag");
                // SdkManager.prefs is static and set only by the SdkManager(Context) constructor,
                // so init must have run with a context first.
                SharedPreferences.Editor editor = SdkManager.prefs.edit();
                editor.putString("logoflag", logoflag);///保存红点的状态
                editor.putString("cusflag", cusflag);///保存红点的状态
                editor.commit();
            }
            callback.onResult("1");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult("0");
        }
    }

    public void onFailure(f.d_2 request, Exception e, int id) {
        callback.onResult("0");
    }
}
