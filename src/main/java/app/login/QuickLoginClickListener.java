/*
 * Performs a device-based quick login. After ClickGuard filtering it shows a loading dialog and
 * reads the device id from SdkManager. It then posts gameId and quickLoginID, signed with
 * LoginDialog.signKey, to quickLoginUrl, and SdkLoginCallback dismisses the dialog and finishes
 * the login.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import app.sdk.callback.ClickGuard;
import app.sdk.callback.ShowErrorTask;
import app.sdk.callback.SdkManager;

import sdk.base.util.http.HttpClient;

import java.util.HashMap;

public class QuickLoginClickListener implements View.OnClickListener{
    public final LoginDialog owner;
    public QuickLoginClickListener(LoginDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;
        owner.tempDialog = HttpClient.showLoadingDialog(owner.host, LoginDialog.loadingTips);
        String uid = SdkManager.getInstance().getDeviceId(owner.host);
        // Without a device id, no request is sent: the loading dialog is closed here and the error
        // task is posted to the UI thread.
        if (TextUtils.isEmpty(uid)) {
            HttpClient.dismissLoadingDialog(owner.tempDialog);
            owner.host.runOnUiThread(new ShowErrorTask(owner.errorNotifier, owner.host, "network error"));
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("gameId", LoginDialog.gameId);
            params.put("quickLoginID", uid);
            // The signature covers the map as it stands after gameId and quickLoginID are added.
            // paramSign itself is put in afterwards, so it is not part of what gets signed.
            params.put("paramSign", HttpClient.sign(params, LoginDialog.signKey));
            HttpClient.post(SdkManager.getInstance().quickLoginUrl, params, new SdkLoginCallback(owner));
        }
    }
}
