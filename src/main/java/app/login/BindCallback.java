/*
 * Handles the server reply to the account-binding request posted by BindClickListener. Both
 * outcomes first hide the owner's loading dialog. A reply is parsed as JSON: Status "1" shows msg,
 * remembers the bound username in the "login" preferences and closes the bind dialog, while any
 * other status only shows msg. Unparseable replies and transport failures are reported through the
 * same notifier.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.util.http.HttpClient;
import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.HttpCallback;
import app.sdk.callback.ShowErrorTask;

public class BindCallback implements HttpCallback {
    public final BindUserDialog owner;
    public final ErrorNotifier toaster;
    public final String username;
    public final String password;

    @Override
    public void onResponse(String response, int id) {
        HttpClient.dismissLoadingDialog(this.owner.loadingDialog);
        Log.d("gamesdk_log", "save---" + response);
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("Status");
            String msg = json.getString("msg");
            // A missing Status or msg key throws JSONException, so such replies end in the catch
            // branch with the generic "save error" text.
            if (status.equals("1")) {
                this.toaster.showToast(this.owner.activity, msg);
                BindUserDialog owner = this.owner;
                String name = this.username;
                SharedPreferences.Editor preferences = owner.activity.getSharedPreferences("login",
                        Context.MODE_PRIVATE).edit();
                preferences.putString("userName", name);
                // The saved password is removed while the name is kept, so UserLoginDialog later
                // fills in only the username.
                preferences.remove("userPwd");
                // commit writes the preferences synchronously before the dialog is closed.
                preferences.commit();
                Dialog dialog = this.owner.dialog;
                if (dialog == null) {

                } else {
                    dialog.dismiss();
                }
                return;
            }
            this.toaster.showToast(this.owner.activity, msg);
        } catch (JSONException e) {
            ErrorNotifier toaster = this.toaster;
            Activity activity = this.owner.activity;
            Objects.requireNonNull(toaster);
            // Posting through runOnUiThread lets the error toast be shown from whatever thread
            // delivers this callback.
            activity.runOnUiThread(new ShowErrorTask(toaster, activity, "save error"));
        }
    }

    @Override
    public void onFailure(f.d_2 call, Exception e, int id) {
        HttpClient.dismissLoadingDialog(this.owner.loadingDialog);
        this.toaster.showToast(this.owner.activity, e.getMessage());
    }

    public BindCallback(BindUserDialog owner, ErrorNotifier toaster, String username, String password) {
        this.owner = owner;
        this.toaster = toaster;
        this.username = username;
        this.password = password;
    }
}
