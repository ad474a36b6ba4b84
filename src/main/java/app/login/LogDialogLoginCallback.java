/*
 * Handles the token_for_business reply requested by FbTokenCallback. It dismisses the login dialog
 * and hands the raw body to LoginDialog.submitFacebookToken; on failure it only shows the
 * exception message, leaving the dialog open.
 */
package app.login;

import android.util.Log;

import app.sdk.callback.HttpCallback;

import f.d_2;

public class LogDialogLoginCallback implements HttpCallback {
	public final LoginDialog owner;
	public LogDialogLoginCallback(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(String response, int status_code) {
		Log.e("acmekit_log", "LogDialog->loginfb,返回="+response);
		owner.loginDialog.dismiss();
		LoginDialog.submitFacebookToken(owner, response);
	}

	@Override
	public void onFailure(d_2 request, Exception e, int status_code) {
		owner.errorNotifier.showToast(owner.host, e.getMessage());
	}
}
