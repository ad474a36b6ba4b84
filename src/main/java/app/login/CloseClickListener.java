/*
 * Dismisses the owning bind dialog when its back button is tapped, sending no request and changing
 * no state.
 */
package app.login;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final BindUserDialog owner;

    public CloseClickListener(BindUserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
