/*
 * Validates the login form and posts a username and password login. After the fast-click guard, it
 * rejects names under 4 characters and passwords outside 6 to 16. It then shows a loading dialog
 * kept on the owner, encrypts the password, signs the map with the owner's key and hands the reply
 * to UserLoginCallback.
 */
package app.login;

import android.view.View;

import com.daldarix.ayzh.R;

import java.util.HashMap;
import java.util.Objects;

import sdk.base.util.http.HttpClient;
import app.sdk.callback.ClickGuard;
import app.sdk.callback.Crypto;
import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.SdkManager;

public class UserLoginClickListener implements View.OnClickListener {
    public final UserLoginDialog owner;

    public UserLoginClickListener(UserLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserLoginDialog owner = this.owner;
        Objects.requireNonNull(owner);
        HashMap<String, String> rp = new HashMap<String, String>();
        // gameId is put first, so the signature computed later covers gameId, username and
        // password.
        rp.put("gameId", owner.gameId);
        String name = owner.usernameInput.getText().toString().trim();
        String psw = owner.passwordInput.getText().toString().trim();
        String password;
        String warn;
        if (name.length() < 4) {
            warn = SdkManager.getInstance().getString(R.string.user_input_username_tips);
            new ErrorNotifier().showToast(owner.activity, warn);
            return;
        }
        // Example: a 5-character password is refused here even though the bind form accepts it,
        // since binding allows 4.
        if (psw.length() < 6 || psw.length() > 16) {
            warn = SdkManager.getInstance().getString(R.string.user_input_pwd_tips);
            new ErrorNotifier().showToast(owner.activity, warn);
            return;
        } else {
            // Kept on the owner because UserLoginCallback dismisses owner.loadingDialog on both
            // success and failure.
            owner.loadingDialog = HttpClient.showLoadingDialog(owner.activity, "loading");
            Objects.requireNonNull(SdkManager.getInstance());
            password = "";
            try {
                Crypto crypto = new Crypto();
                password = crypto.encrypt(psw);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rp.put("username", name);
        rp.put("password", password);
        String sign = HttpClient.sign(rp, owner.signKey);
        rp.put("paramSign", sign);
        HttpClient.post(SdkManager.getInstance().loginUrl, rp, new UserLoginCallback(owner, name, psw));
    }
}
