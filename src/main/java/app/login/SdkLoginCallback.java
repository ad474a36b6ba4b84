package app.login;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.ActivityHolder;
import app.SdkCallbacks;
import app.common.HttpCallback;
import app.common.SdkManager;
import app.common.UserManager;

import c.c.a.e.a_2;

import f.d_2;

public class SdkLoginCallback implements HttpCallback {
	public final LoginDialog owner;
	public SdkLoginCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code) {
		a_2.b(owner.tempDialog);
		if (response == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("Status").equals("1")) {
				String isnew = json.getString("Isnew");
				String sdkuid = json.getString("Sdkuid");
				((SdkCallbacks.SdkLoginListener) owner.loginCallback).onLoginSuccess(sdkuid);
				SdkManager.getInstance().setSdkUid(sdkuid);
				if (isnew.equals("1")) {
					UserManager.getInstance().onUserRegistered(owner.host, sdkuid);
					ActivityHolder.getInstance();
					new Bundle();
				}
				ActivityHolder.getInstance();
				new Bundle();
				UserManager.getInstance();
				owner.loginDialog.dismiss();

			}else {
				String msg = json.getString("msg");
				owner.toaster.show(owner.host, msg);
			}
		} catch (JSONException e) {
			owner.toaster.show(owner.host,e.getMessage());
		}
	}

	@Override
	public void onError(d_2 request, Exception e, int status_code) {

	}
}
