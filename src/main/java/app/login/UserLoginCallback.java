/*
 * Handles the reply to the username and password login posted by UserLoginClickListener, and every
 * outcome first hides the owner's loading dialog. On Status "1" it reports Sdkuid to the owner's
 * login callback, stores the id in SdkManager and tracks a registration when Isnew is "1". It then
 * remembers the username and closes the login dialog. Other statuses and parse errors show a
 * message through the owner's notifier.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.util.http.HttpClient;
import app.sdk.ActivityHolder;
import app.sdk.callback.HttpCallback;
import app.sdk.callback.SdkManager;
import app.sdk.callback.UserManager;

public class UserLoginCallback implements HttpCallback {
    public final UserLoginDialog owner;
    public final String username;

    @Override
    public void onFailure(f.d_2 call, Exception e, int id) {
        HttpClient.dismissLoadingDialog(this.owner.loadingDialog);
        this.owner.toaster.showToast(this.owner.activity,
                e.getMessage());
    }

    public final String password;


    @Override
    public void onResponse(String jsonstr, int id) {
        Log.d("gamesdk_log", "result===" + jsonstr);
        HttpClient.dismissLoadingDialog(this.owner.loadingDialog);
        // A null body ends here without a message, with the loading dialog gone and the login
        // dialog still open.
        if (jsonstr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonstr);
            String status = json.getString("Status");
            if (status.equals("1")) {
                String uid = json.getString("Sdkuid");
                this.owner.loginCallback.onLogin(uid);
                // Isnew is read after the game callback, so a missing Isnew key throws only after
                // onLogin has already run.
                String isnew = json.getString("Isnew");
                SdkManager.getInstance().setUserId(uid);
                if (isnew.equals("1")) {
                    Objects.requireNonNull(ActivityHolder.getInstance());
                    UserManager.getInstance().trackRegistration(this.owner.activity, uid);
                }
                Objects.requireNonNull(ActivityHolder.getInstance());
                Objects.requireNonNull(UserManager.getInstance());
                String name = this.username;
                SharedPreferences.Editor preferences = owner.activity.getSharedPreferences("login",
                        Context.MODE_PRIVATE).edit();
                preferences.putString("userName", name);
                // Dropping userPwd means the next UserLoginDialog fills in only the name.
                preferences.remove("userPwd");
                preferences.commit();
                this.owner.dialog.dismiss();
            } else {
                String msg = json.getString("msg");
                this.owner.toaster.showToast(this.owner.activity, msg);
            }
        } catch (JSONException e) {
            // JSON errors, including a missing Status, Sdkuid, Isnew or msg key, show the parser's
            // message.
            this.owner.toaster.showToast(this.owner.activity, e.getMessage());
        }
    }

    public UserLoginCallback(UserLoginDialog owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }
}
