/*
 * Handles the server reply to a Facebook link request made from a LoginDialog, dismissing the
 * pending loading dialog first. If the JSON Status is "1", it stores Sdkuid in SdkManager, reports
 * it through the login callback, tracks a registration when Isnew is "1", and closes the login
 * dialog. Any other status shows msg as a toast and shows the login dialog again.
 */
package app.login;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.callback.HttpCallback;
import app.sdk.callback.SdkManager;
import app.sdk.callback.UserManager;

import sdk.base.util.http.HttpClient;

import f.d_2;

public class FacebookBindCallback implements HttpCallback {
	public final LoginDialog owner;
	public FacebookBindCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code){
		HttpClient.dismissLoadingDialog(owner.pendingDialog);
		Log.i("acmekit_log", "关联Facebook返回结果： "+response);
		if (response == null) {
			return;
		}
		
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("Status").equals("1")) {
				String sdkuid = json.getString("Sdkuid");
				SdkManager.getInstance().setUserId( sdkuid);
				owner.loginCallback.onLogin(sdkuid);
				String isnew = json.getString("Isnew");
				if (isnew.equals("1")) {
					UserManager.getInstance().trackRegistration(owner.host,sdkuid);
				}
				owner.loginDialog.dismiss();
			}else {
				String msg = json.getString("msg");
				owner.errorNotifier.showToast(owner.host, msg);
				owner.loginDialog.show();
			}
		} catch (JSONException e) {
			
			// If the JSON is malformed or a key is missing, the error is only printed. No toast
			// appears and the login dialog is left as it is.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(d_2 request, Exception e, int status_code) {
		owner.errorNotifier.showToast(owner.host, e.getMessage());
		owner.loginDialog.show();
	}
}
