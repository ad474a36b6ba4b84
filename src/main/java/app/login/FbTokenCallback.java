/*
 * Receives the result registered by FacebookLoginClickListener and uses result.a.k as the
 * access_token of a Graph me?fields=token_for_business request built from the GRAPHURL meta-data.
 * LogDialogLoginCallback handles the reply.
 */
package app.login;

import android.util.Log;

import app.sdk.callback.SdkManager;

import c.b.e0;
import c.b.g1.d0;

import sdk.base.util.http.HttpClient;

public class FbTokenCallback implements e0<d0> {
	public final LoginDialog owner;
	public FbTokenCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void a(d0 result) {
		Log.d("acmekit_log", "facebook login success, requesting token_for_business");
		String url = SdkManager.getMetaData(owner.host, "GRAPHURL") + "me?fields=token_for_business&access_token=" + result.a.k;
		HttpClient.get(url, new LogDialogLoginCallback(owner));
	}
}
