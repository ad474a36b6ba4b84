/*
 * Keeps one shared holder for the game activity and runs platform startup. init stores the
 * activity, listener and a new holder in static fields, opens the "login" preferences and a
 * payment session, binds the floating-window service, and then posts a signed version check whose
 * reply goes to StatusHandler. floatService and floatView stay null until the service connection
 * calls back, and floatService returns to null on disconnect. getInstance and getActivity only
 * read the static instance, so init must run first; getActivity throws NullPointerException before
 * that.
 */
package app.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import app.pay.InitCallback;
import app.pay.SdkSession;
import app.sdk.callback.GameUrlListener;
import app.sdk.callback.SdkManager;
import app.sdk.callback.StatusHandler;
import app.sdk.listener.FloatCallback;
import app.sdk.listener.InitListener;

import com.daldarix.ayzh.MainGameActivity;
import com.norleRia.gp.servicetools.FloatService;

import java.util.HashMap;

import sdk.base.util.http.HttpClient;
import sdk.floatview.FloatView;

// 持有 Activity 的类
public class ActivityHolder implements GameUrlListener {
    /**
     * Replaced on each init call and null until the first one.
     */
    public static ActivityHolder instance;
    public static Context context;
    public static InitListener listener;
    public static c.b.f1.t callbackManager;

    public final MainGameActivity activity;
    public SharedPreferences preferences;
    public FloatService floatService;
    public ServiceConnection serviceConnection;
    public SdkSession session;
    public FloatView floatView;
    /**
     * Set to true by the page's uploadRoleInfo call; nothing here resets it.
     */
    public boolean floatEnabled;

    public ActivityHolder(MainGameActivity activity) {
        this.activity = activity;
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public static Activity getActivity() {
        return instance.activity;
    }

    // 平台初始化：配置、Facebook 回调、支付、悬浮窗服务，然后检查版本
    public static void init(final MainGameActivity activity, InitListener initListener) {
        SdkManager manager = SdkManager.init(activity);
        instance = new ActivityHolder(activity);
        context = activity;
        listener = initListener;
        callbackManager = new c.b.f1.t();
        instance.preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        instance.session = new SdkSession(activity);
        // The connection captures this local, so its callbacks update the holder made by this call
        // even if a later init replaces instance.
        final ActivityHolder holder = instance;
        holder.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.e("norleria_log", "悬浮窗服务已连接");
                holder.floatService = ((FloatCallback) service).getService();
                holder.floatView = new FloatView(activity, holder.floatService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                holder.floatService = null;
            }
        };
        activity.bindService(new Intent(activity, FloatService.class), holder.serviceConnection, Context.BIND_AUTO_CREATE);

        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", manager.appId);
        map.put("version", SdkManager.getVersionName(activity));
        // The signature is computed over the map as it stands, which holds only gameId and
        // version, so it must be added last; entries put in after it are not covered.
        map.put("paramSign", HttpClient.sign(map, manager.appSecret));
        HttpClient.post(manager.checkVersionUrl, map, new StatusHandler(manager, new InitCallback(instance), activity));
    }

    /**
     * Only hides the floating view; the service binding is left in place.
     */
    public void release() {
        if (floatView != null) {
            floatView.hide();
        }
    }
}
