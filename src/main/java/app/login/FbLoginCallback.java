/*
 * Handles the token_for_business reply requested by the first branch of
 * FacebookLoginClickListener. The raw body goes to LoginDialog.submitFacebookToken; on failure,
 * the exception message is shown as a toast.
 */
package app.login;

import android.util.Log;

import app.sdk.callback.HttpCallback;

import f.d_2;

public class FbLoginCallback implements HttpCallback {
	public final LoginDialog owner;
	public FbLoginCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code) {
		Log.e("acmekit_log", "fb登录的response="+response);
		LoginDialog.submitFacebookToken(owner, response);
	}

	@Override
	public void onFailure(d_2 request, Exception e, int status_code) {
		Log.e("acmekit_log", "facebook第二次登录 onError,exception"+ e);
		owner.errorNotifier.showToast(owner.host, e.getMessage());
	}
}
