/*
 * Handles the close control of a LoginDialog. It ignores rapid repeat taps through ClickGuard,
 * dismisses the owner's dialog if one exists, and opens a UserLoginDialog with the same host
 * activity and login callback.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

import app.sdk.callback.ClickGuard;

public class DialogCloseClickListener implements View.OnClickListener{
    public final LoginDialog owner;
    public DialogCloseClickListener(LoginDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;

        Dialog d = owner.loginDialog;
        if(d != null){
            d.dismiss();
        }

        new UserLoginDialog(owner.host, owner.loginCallback,new ActionCallback() {});
    }
}
