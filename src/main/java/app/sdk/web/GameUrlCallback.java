/*
 * Handles the reply to the game-URL request. On failure it shows a fixed error toast. On success
 * it parses JSON with Status, msg and gameUrl, and for Status "1" or "2" it Base64-decodes gameUrl
 * and runs it through SdkManager.decrypt. Status "1" loads the result straight into the activity's
 * game WebView; "2" stores it in urlString, switches to the loading layout, wires the retry button
 * and starts the activity's timer task. Any other status shows msg as a toast.
 */
package app.sdk.web;

import android.util.Base64;
import android.util.Log;

import app.sdk.ActivityHolder;
import app.sdk.RetryClickListener;
import app.sdk.callback.GameUrlListener;

import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.SdkManager;

import com.daldarix.ayzh.MainGameActivity;
import com.daldarix.ayzh.R;

import f.d_2;

import org.json.JSONObject;

public class GameUrlCallback extends c.f.a.a.e.b_2 {
    public final GameUrlListener holder;

    /**
     * base is ignored. holder must be an ActivityHolder, because both callbacks cast it and would
     * throw ClassCastException otherwise.
     */
    public GameUrlCallback(CallbackBase base, GameUrlListener holder) {
        this.holder = holder;

    }

    @Override
    public void a(d_2 request, Exception e, int responseCode) {

        new ErrorNotifier().showToast(((ActivityHolder) holder).activity, "錯誤信息:獲取遊戲資源失敗");
    }
    @Override
    public void b(Object res, int id) {
        String response = (String) res;
        // This cast sits outside the try, so a failure here is not turned into a toast.
        ActivityHolder activityHolder = (ActivityHolder) holder;
        Log.d("gamesdk_log", "res==" + response);
        try {
            JSONObject object = new JSONObject(response);
            // getString throws if any of the three keys is missing, even msg when Status is "1";
            // the catch below then shows the exception message as a toast.
            String status = object.getString("Status");
            String msg = object.getString("msg");
            String gameUrl = object.getString("gameUrl");
            Log.d("gamesdk_log", "initUrl==" + gameUrl);
            if (status.equals("1")) {
                // Decoded with the platform default charset before decryption.
                String decoded = new String(Base64.decode(gameUrl, Base64.DEFAULT));
                Log.d("gamesdk_log", "base64=" + decoded);
                String url = SdkManager.getInstance().decrypt(decoded);
                MainGameActivity activity = activityHolder.activity;
                new WebLoader(activity.gameView, activity).loadPage(url);
            } else if (status.equals("2")) {
                String decoded = new String(Base64.decode(gameUrl, Base64.DEFAULT));
                Log.d("gamesdk_log", "base64=" + decoded);
                activityHolder.activity.urlString = SdkManager.getInstance().decrypt(decoded);
                // Replaces the whole content view, so reBtn must exist in loading_pro for the next
                // lines to work.
                activityHolder.activity.setContentView(R.layout.loading_pro);
                MainGameActivity activity = activityHolder.activity;
                activity.retryButton = activity.findViewById(R.id.reBtn);
                activityHolder.activity.retryButton.setOnClickListener(new RetryClickListener(activityHolder));
                MainGameActivity gameActivity = activityHolder.activity;
                // First run after 100 ms, then every 400 ms.
                gameActivity.timer.schedule(gameActivity.task, 100L, 400L);
            } else {
                new ErrorNotifier().showToast(activityHolder.activity, msg);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            new ErrorNotifier().showToast(activityHolder.activity, "錯誤信息:" + message);
        }
    }

}
