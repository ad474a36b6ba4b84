/*
 * Opens the privacy page returned by the server. The url field of the JSON reply goes through
 * SdkManager.buildUrl and is passed to LoadingViewActivty as the loadUrl extra. A null response
 * does nothing; a parse error or a network failure shows its message as a toast.
 */
package app.login;

import android.content.Intent;
import android.util.Log;

import app.sdk.callback.HttpCallback;
import app.sdk.callback.SdkManager;

import com.norleRia.gp.Tools.LoadingViewActivty;

import f.d_2;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyCallback implements HttpCallback {
	public final LoginDialog owner;
	public PrivacyPolicyCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code) {
		Log.e("acmekit_log", String.valueOf(response));
		if (response == null) {
			
			return;
		}
		try {
			
			JSONObject json = new JSONObject(response);
			final String targetUrl = SdkManager.getInstance().buildUrl(json.getString("url"));
			Intent intent = new Intent(owner.host, LoadingViewActivty.class);
			intent.putExtra("loadUrl", targetUrl);
			owner.host.startActivity(intent);

		} catch (JSONException e) {
			Log.e("acmekit_log","prrvacy"+e.getMessage());
			owner.errorNotifier.showToast(owner.host, e.getMessage());
		}
	}

	@Override
	public void onFailure(d_2 request, Exception e, int status_code) {
		owner.errorNotifier.showToast(owner.host, e.getMessage());
	}
}
