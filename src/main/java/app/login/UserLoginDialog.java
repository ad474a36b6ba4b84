/*
 * Builds and shows the full-screen, non-cancelable username and password login dialog. The
 * constructor takes the app id and secret from SdkManager and prefills the inputs from the "login"
 * preferences that the login and bind callbacks write. It wires the back button to return to the
 * chooser and the submit button to UserLoginClickListener. Those listeners and UserLoginCallback
 * read its public fields for the inputs, keys, notifier, callbacks and dialogs.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldarix.ayzh.R;

import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.SdkManager;

public class UserLoginDialog {
    public Dialog dialog;
    public Dialog loadingDialog;
    public Activity activity;
    public LoginCallback loginCallback;
    /**
     * BackToLoginClickListener requires this to be non-null when back is tapped and throws
     * NullPointerException otherwise; nothing in this class calls it.
     */
    public ActionCallback loginListener;
    public ErrorNotifier toaster;
    public String gameId;
    public String signKey;
    public EditText usernameInput;
    public EditText passwordInput;
    public Button loginButton;
    public ImageView backButton;

    public UserLoginDialog(Activity activity, LoginCallback loginCallback, ActionCallback loginListener) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        this.loginListener = loginListener;
        this.toaster = new ErrorNotifier();
        this.gameId = SdkManager.getInstance().appId;
        this.signKey = SdkManager.getInstance().appSecret;

        this.dialog = new Dialog(this.activity, R.style.Dialog_Fullscreen);
        LayoutParams attri = this.dialog.getWindow().getAttributes();
        attri.windowAnimations = R.style.dialogAnim;
        this.dialog.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题

        this.dialog.setContentView(R.layout.xiao_user_login);

        this.loginButton = this.dialog.findViewById(R.id.btn_login);
        this.backButton = this.dialog.findViewById(R.id.back);
        this.usernameInput = this.dialog.findViewById(R.id.edt_general_name);
        this.passwordInput = this.dialog.findViewById(R.id.edt_psw);

        SharedPreferences preferences = this.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Missing keys fall back to empty text, and both callbacks remove userPwd after a
        // successful login or bind, so normally only the name comes back.
        String name = preferences.getString("userName", "");
        String psw = preferences.getString("userPwd", "");
        this.usernameInput.setText(name);
        this.passwordInput.setText(psw);

        this.backButton.setOnClickListener(new BackToLoginClickListener(this));
        this.loginButton.setOnClickListener(new UserLoginClickListener(this));
        this.dialog.setCancelable(false);
        // Shown only while the activity is not finishing; otherwise the dialog is built but never
        // displayed.
        if (!this.activity.isFinishing())
            this.dialog.show();
    }
}
