package app.pay;

import android.app.Activity;
import android.util.Log;

import app.login.LoginCallback;
import app.login.LoginDialog;
import app.login.LoginResultListener;
import app.sdk.ActivityHolder;
import app.sdk.SdkListenerHolder;
import app.sdk.callback.SdkManager;
import app.sdk.web.CallbackBase;
import app.sdk.web.GameUrlCallback;

import com.daldarix.ayzh.MainGameActivity;
import com.daldarix.ayzh.R;

import httpclient.builder.RequestPart;
import httpclient.request.HttpRequest;
import httpclient.request.RequestRunner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SdkLoginTask implements Runnable {
    public final LoginResultListener callback;
    public final Activity activity;

    public SdkLoginTask(final ActivityHolder activityholder, final Activity activity, final LoginResultListener callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new LoginDialog(activity, new LoginCallback() {
            public void onLogin(String userId) {
                Log.d("demosdk_log", "sdk登录的用户ID=" + userId);
                // The callback must be a SdkListenerHolder, or this cast throws
                // ClassCastException.
                final MainGameActivity activity = ((SdkListenerHolder) SdkLoginTask.this.callback).callback.initializer.activity;
                activity.gameView = activity.findViewById(R.id.gameView);
                ActivityHolder activityHolder = new ActivityHolder(activity);
                Map<String, String> map = new HashMap();
                map.put("gameId", activity.getString(R.string.app_id));
                map.put("userId", userId);
                // Time is whole Unix seconds, so 12345 ms gives "12".
                map.put("Time", String.valueOf(System.currentTimeMillis() / 1000));
                // sign: MD5 over the values in key order followed by the app secret
                String appSecret = activity.getString(R.string.app_secret);
                Object[] keys = map.keySet().toArray();
                // Natural String order puts uppercase first: Time, gameId, userId. The values are
                // therefore joined as time, then game id, then user id.
                Arrays.sort(keys);
                StringBuffer buffer = new StringBuffer();
                int len = keys.length;

                int i=0;
                for (;i<len; ++i) {
                    Object keyObj = keys[i];
                    String value = map.get(keyObj);
                    buffer.append(value);
                }

                MessageDigest digest;
                // Only the values are joined, with no keys or separators, and the secret comes
                // last.
                String tempSign = buffer.append(appSecret).toString();
                String sign = new String();
                try {
                    digest = MessageDigest.getInstance("MD5");
                    // getBytes() uses the platform default charset, so the server must hash the
                    // same bytes.
                    digest.update(tempSign.getBytes());
                    byte messageDigest[] = digest.digest();
                    StringBuffer hexString = new StringBuffer("");
                    for (i = 0; i < messageDigest.length; i++) {
                        int index = messageDigest[i];
                        // Maps the signed byte into 0..255, so -1 becomes 255 ("ff").
                        if (index < 0) index += 256;
                        // Pads each byte to two hex digits, so 10 becomes "0a" and the sign is
                        // always 32 characters.
                        if (index < 16) hexString.append("0");
                        hexString.append(Integer.toHexString(index));
                    }
                    sign = hexString.toString();

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                Log.d("demosdk_log", "paramSign===" + sign);
                // paramSign, version and deviceId are put after signing, so the signature does not
                // cover them.
                map.put("paramSign", sign);
                map.put("version", SdkManager.getVersionName(activity));
                map.put("deviceId", SdkManager.getInstance().getDeviceId(activity));
                CallbackBase callbackBase = new CallbackBase();
                // The UGAMURL meta-data is joined to the path with no separator, so it must end
                // with a slash.
                String initUrl = SdkManager.getMetaData(activity, "UGAMURL") + "demoGameApi.php?a=initPlayGameUrl";
                Log.d("demosdk_log", "url=" + initUrl);
                Iterator<Entry<String, String>> iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String mapKey = entry.getKey();
                    String mapValue = entry.getValue();
                    Log.e("demosdk_log", "key=" + mapKey);
                    Log.e("demosdk_log", "value=" + mapValue);
                }

                ArrayList<RequestPart> parts = new ArrayList<>();
                HttpRequest request = new HttpRequest(initUrl, null, map, null, parts, 0);
                RequestRunner runner = new RequestRunner(request);
                runner.execute(new GameUrlCallback(callbackBase, activityHolder));
            }
        });
    }
}
