/*
 * Completes a login from the server's JSON reply to the quick-login request. The loading dialog in
 * owner.tempDialog is dismissed first in both onResponse and onFailure. If Status is "1", Sdkuid
 * goes to the login callback and SdkManager, a registration is tracked when Isnew is "1", and the
 * login dialog closes. Other statuses, parse errors and network failures show a toast and leave
 * the dialog open.
 */
package app.login;


import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.callback.HttpCallback;
import app.sdk.callback.SdkManager;
import app.sdk.callback.UserManager;

import sdk.base.util.http.HttpClient;

import f.d_2;

public class SdkLoginCallback implements HttpCallback {
	public final LoginDialog owner;
	public SdkLoginCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code) {
		HttpClient.dismissLoadingDialog(owner.tempDialog);
		if (response == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("Status").equals("1")) {
				String isnew = json.getString("Isnew");
				String sdkuid = json.getString("Sdkuid");
				owner.loginCallback.onLogin(sdkuid);
				SdkManager.getInstance().setUserId(sdkuid);
				if (isnew.equals("1")) {
					UserManager.getInstance().trackRegistration(owner.host, sdkuid);
				}
				owner.loginDialog.dismiss();

			}else {
				String msg = json.getString("msg");
				owner.errorNotifier.showToast(owner.host, msg);
			}
		} catch (JSONException e) {
			owner.errorNotifier.showToast(owner.host,e.getMessage());
		}
	}

	@Override
	public void onFailure(d_2 request, Exception e, int status_code) {
		HttpClient.dismissLoadingDialog(owner.tempDialog);
		owner.errorNotifier.showToast(owner.host, e.getMessage());
	}
}
