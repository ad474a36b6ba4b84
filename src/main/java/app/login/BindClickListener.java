/*
 * Validates the bind form and sends the account-binding request. After the fast-click guard, it
 * reads the trimmed name and password, rejects names under 4 characters and passwords outside 4 to
 * 16, shows a loading dialog kept on the owner, encrypts the password, signs the parameters and
 * posts them. BindCallback then finishes the flow.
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

public class BindClickListener implements View.OnClickListener {
    public final BindUserDialog owner;

    public BindClickListener(BindUserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        BindUserDialog owner = this.owner;
        Objects.requireNonNull(owner);
        String localuserId = SdkManager.getInstance().getUserId();
        String name = owner.usernameInput.getText().toString().trim();
        String psw = owner.passwordInput.getText().toString().trim();
        ErrorNotifier notifier = new ErrorNotifier();
        String warn;
        if (name.length() < 4) {
            warn = SdkManager.getInstance().getString(R.string.user_input_username_tips);
            notifier.showToast(owner.activity, warn);
            return;
        }
        // Example: a 3-character password or a 17-character one is refused, a 4-character one
        // passes; trimming runs first, so surrounding spaces do not count.
        if (psw.length() < 4 || psw.length() > 16) {
            warn = SdkManager.getInstance().getString(R.string.user_input_pwd_tips);
            notifier.showToast(owner.activity, warn);
            return;
        }
        // Kept on the owner because BindCallback dismisses owner.loadingDialog on both success and
        // failure.
        owner.loadingDialog = HttpClient.showLoadingDialog(owner.activity, SdkManager.getInstance().getLoadingTips());
        HashMap<String, String> rp = new HashMap<String, String>();
        Objects.requireNonNull(SdkManager.getInstance());
        String password = "";
        try {
            Crypto crypto = new Crypto();
            password = crypto.encrypt(psw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rp.put("userName", name);
        rp.put("pwd", password);
        rp.put("userId", localuserId);
        rp.put("gameId", SdkManager.getInstance().appId);

        // The signature is taken before paramSign is put, so it covers only userName, pwd, userId
        // and gameId.
        String sign = HttpClient.sign(rp, SdkManager.getInstance().appSecret);
        rp.put("paramSign", sign);
        final ErrorNotifier toaster = new ErrorNotifier();
        // The request carries the encrypted password, while the callback receives the trimmed
        // plain one.
        HttpClient.post(SdkManager.getInstance().saveUserInfoUrl, rp, new BindCallback(owner, toaster, name, psw));
    }
}
