/*
 * Handles the reply to the role upload. On Status "1" it saves floatStatus as "0" plus logoflag,
 * cusflag and cusBase into SdkManager.prefs. Then, if a FloatView was supplied, it hands the view
 * to the FloatService and shows it. Parse errors are only printed and network failures are
 * ignored, so the float window stays hidden in those cases.
 */
package app.sdk.callback;

import android.content.SharedPreferences;
import android.util.Log;

import com.norleRia.gp.servicetools.FloatService;

import sdk.floatview.FloatView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户信息：游戏方进入游戏后上传用户信息以及获取悬浮窗状态
 */
public class RoleInfoHandler implements HttpCallback {
    public final FloatView floatWindow;
    public final FloatService floatService;

    public RoleInfoHandler(SdkManager sdkManager, FloatView floatWindow, FloatService floatService) {
        this.floatWindow = floatWindow;
        this.floatService = floatService;
    }

    @Override
    public void onResponse(String json, int i) {
        Log.e("sdk_log", "saveRoleInfo result=====" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            if ("1".equals(status)) {
                String logoflag = jsonObject.getString("logoflag");
                String cusflag = jsonObject.getString("cusflag");
                // isRefund is not stored, but getString still requires it, so a reply without it
                // throws here and neither the preferences nor the float window are updated.
                String isRefund = jsonObject.getString("isRefund");//获取退款状态
                String cusBase = jsonObject.getString("cusBase");
                SharedPreferences.Editor editor = SdkManager.prefs.edit();
                editor.putString("floatStatus", "0");
                editor.putString("logoflag", logoflag);///保存红点的状态
                editor.putString("cusflag", cusflag);///保存红点的状态
                editor.putString("cusBase", cusBase);
                editor.commit();

                if (floatWindow != null) {
                    // A FloatView with no FloatService throws NullPointerException, which the
                    // JSONException catch does not handle; the preferences are already committed
                    // by then.
                    Objects.requireNonNull(floatService);
                    floatService.floatView = floatWindow;
                    floatWindow.show();// 开启悬浮窗
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(f.d_2 request, Exception e, int id) {
    }
}
