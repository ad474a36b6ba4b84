package app.login;

import android.view.View;

import app.common.SdkManager;

import c.c.a.e.a_2;

import java.util.HashMap;

public class GameInfoClickListener implements View.OnClickListener {
	public final LoginDialog owner;
	public GameInfoClickListener(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
			HashMap<String, String> params = new HashMap<>();
			params.put("gameId", SdkManager.getInstance().gameId);
			a_2.B(SdkManager.getInstance().privacyUrl, params, new PrivacyPolicyCallback(owner));
	}
}
