/*
 * Click handler for the back button of the username login dialog: it closes that dialog and brings
 * back the login chooser.
 */
package app.login;

import android.view.View;

import java.util.Objects;

public class BackToLoginClickListener implements View.OnClickListener {
    public final UserLoginDialog owner;

    public BackToLoginClickListener(UserLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dialog.dismiss();
        Objects.requireNonNull(this.owner.loginListener);
        // LoginDialog.loginDialog is static and stays null until a LoginDialog has been
        // constructed.
        if (LoginDialog.loginDialog != null) {
            LoginDialog.loginDialog.show();
        }
    }
}
