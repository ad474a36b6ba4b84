/*
 * Opens the bind-user dialog on FloatView's static host activity whenever the account entry is
 * clicked.
 */
package sdk.floatview;

import android.view.View;

import app.login.BindUserDialog;

public class AccountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        new BindUserDialog(FloatView.activity);
    }

    public AccountClickListener(FloatView floatView) {
    }
}
