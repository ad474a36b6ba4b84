/*
 * Builds and shows a full-screen, non-cancelable dialog for binding the current SDK user to a
 * username and password. It reads the user id from SdkManager and shows it in the title, then
 * wires the back button to CloseClickListener and the submit button to BindClickListener. Those
 * listeners and BindCallback reach back into its public fields for the inputs, the activity and
 * both dialogs.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldarix.ayzh.R;

import app.sdk.callback.SdkManager;

public class BindUserDialog {
    public Activity activity;
    public String userId;

    public Dialog dialog;
    public Dialog loadingDialog;
    public ImageView backButton;
    public TextView titleView;
    public EditText usernameInput;
    public EditText passwordInput;
    public Button loginButton;

    public BindUserDialog(Activity activity) {
        this.activity = activity;
        this.userId = SdkManager.getInstance().getUserId();

        this.dialog = new Dialog(this.activity, R.style.Dialog_Fullscreen);
        WindowManager.LayoutParams attri = this.dialog.getWindow().getAttributes();
        attri.windowAnimations = R.style.dialogAnim;
        // Pan mode keeps the focused input visible above the keyboard, and the hidden state stops
        // the keyboard from opening when the dialog appears.
        this.dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题

        this.dialog.setContentView(R.layout.bind_user_login);

        this.loginButton = this.dialog.findViewById(R.id.btn_login);
        this.backButton = this.dialog.findViewById(R.id.back);

        this.titleView = this.dialog.findViewById(R.id.user_title);
        this.titleView.setText("用戶ID:" + this.userId);

        this.usernameInput = this.dialog.findViewById(R.id.edt_general_name);
        this.passwordInput = this.dialog.findViewById(R.id.edt_psw);

        this.backButton.setOnClickListener(new CloseClickListener(this));
        this.loginButton.setOnClickListener(new BindClickListener(this));
        this.dialog.setCancelable(false);
        // The dialog is built either way but shown only when the activity is not finishing.
        if (!this.activity.isFinishing())
            this.dialog.show();
    }
}
