/*
 * On each tap, posts the SDK appId as gameId to SdkManager's privacyUrl and lets
 * PrivacyPolicyCallback open the returned page. Unlike the login buttons, these taps do not go
 * through ClickGuard.
 */
package app.login;

import android.view.View;

import app.sdk.callback.SdkManager;

import sdk.base.util.http.HttpClient;

import java.util.HashMap;

public class GameInfoClickListener implements View.OnClickListener {
	public final LoginDialog owner;
	public GameInfoClickListener(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
			HashMap<String, String> params = new HashMap<>();
			params.put("gameId", SdkManager.getInstance().appId);
			HttpClient.post(SdkManager.getInstance().privacyUrl, params, new PrivacyPolicyCallback(owner));
	}
}
