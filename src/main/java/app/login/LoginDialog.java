/*
 * Shows the main login chooser and handles token-based login requests. The constructor stores the
 * host activity, the login callback and the SDK app id and secret in static fields. It then builds
 * the static full-screen dialog and hands each button to a listener that receives this instance.
 * The two static methods post a token, signed with the secret, to the same login URL, and a
 * successful reply ends in the login callback. Because this state is static, each new instance
 * replaces what earlier ones stored.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;

import com.daldarix.ayzh.R;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.util.http.HttpClient;
import app.sdk.ActivityHolder;
import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.HttpCallback;
import app.sdk.callback.SdkManager;
import app.sdk.callback.UserManager;

public class LoginDialog {
    public Activity host;
    public ErrorNotifier errorNotifier;
    public static Activity activity;
    public static LoginCallback loginCallback;
    public static String gameId;
    public static String signKey;
    public Dialog pendingDialog;
    public c.c.a.d.b.a.d.a_2 googleClient;
    /**
     * Static so that BackToLoginClickListener can show it again without holding an instance.
     */
    public static Dialog loginDialog;
    public Dialog tempDialog;
    public Button facebookButton;
    public Button quickLoginButton;
    public Button googleButton;
    public Button serviceButton;
    public Button userLoginButton;

    public static String loadingTips;

    public LoginDialog(Activity host, LoginCallback loginCallback) {
        this.host = host;
        this.activity = host;
        this.loginCallback = loginCallback;
        this.errorNotifier = new ErrorNotifier();
        gameId = SdkManager.getInstance().appId;
        signKey = SdkManager.getInstance().appSecret;
        loginDialog = new Dialog(this.host, R.style.Dialog_Fullscreen);
        LayoutParams attri = loginDialog.getWindow().getAttributes();
        attri.windowAnimations = R.style.dialogAnim;
        loginDialog.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题

        loginDialog.setContentView(R.layout.xiao_login);

        loadingTips = SdkManager.getInstance().getLoadingTips();

        facebookButton = loginDialog.findViewById(R.id.facebookLogin);

        quickLoginButton = loginDialog.findViewById(R.id.quickLogin);
        googleButton = loginDialog.findViewById(R.id.googleLogin);
        serviceButton = loginDialog.findViewById(R.id.btn_log_user_service);
        userLoginButton = loginDialog.findViewById(R.id.userLogin);
        CheckBox checkBox = loginDialog.findViewById(R.id.reg_service);

        serviceButton.setOnClickListener(new GameInfoClickListener(this));

        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        quickLoginButton.setOnClickListener(new QuickLoginClickListener(this));
        googleButton.setOnClickListener(new GoogleLoginClickListener(this));
        userLoginButton.setOnClickListener(new DialogCloseClickListener(this));

        // Back and outside taps do not dismiss the chooser; it is closed in code, as
        // bindFacebookAccount does after a successful reply.
        loginDialog.setCancelable(false);
        if (!this.host.isFinishing()) {
            loginDialog.show();
        }
    }
    /**
     * Reads token_for_business from the JSON in result, adds gameId and a signature, and posts
     * them, with FacebookBindCallback handling the reply for this owner. If result is not JSON or
     * lacks that key, the parser message is shown and the chooser is shown again so another method
     * can be picked.
     */
    public static void submitFacebookToken(LoginDialog owner, String result) {
        Objects.requireNonNull(owner);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", gameId);
        try {
            map.put("fbtoken", new JSONObject(result).getString("token_for_business"));
            // Signing happens after both keys are present, so gameId and fbtoken are covered but
            // paramSign itself is not.
            map.put("paramSign", HttpClient.sign(map, signKey));
            HttpClient.post(SdkManager.getInstance().facebookLoginUrl, map, new FacebookBindCallback(owner));
        } catch (JSONException e) {
            e.printStackTrace();
            owner.errorNotifier.showToast(owner.host, e.getMessage());
            loginDialog.show();
        }
    }

    /**
     * Posts an already obtained token for login and shows a loading dialog until the reply
     * arrives. It relies on the static activity, loginCallback and signKey set by the constructor,
     * so a LoginDialog must exist first. Unlike submitFacebookToken, it reads the app id from
     * SdkManager at call time.
     */
    public static void bindFacebookAccount(String facebook_token) {
        Dialog loadingDialog = HttpClient.showLoadingDialog(activity, SdkManager.getInstance().getLoadingTips());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", SdkManager.getInstance().appId);
        map.put("fbtoken", facebook_token);
        map.put("paramSign", HttpClient.sign(map, signKey));
        HttpClient.post(SdkManager.getInstance().facebookLoginUrl, map, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                JSONObject jobj;
                // Dismissing before the null check closes the loading dialog even when no body
                // comes back.
                HttpClient.dismissLoadingDialog(loadingDialog);
                Log.i("gamesdk_log", "关联Facebook返回结果： " + response);
                if (response == null) {
                    return;
                }
                try {
                    jobj = new JSONObject(response);
                    if (jobj.getString("Status").equals("1")) {
                        String uid = jobj.getString("Sdkuid");
                        SdkManager.getInstance().setUserId(uid);
                        // The user id is saved to SdkManager before the game callback runs, and
                        // registration is tracked only when Isnew is "1".
                        loginCallback.onLogin(uid);
                        if (jobj.getString("Isnew").equals("1")) {
                            Objects.requireNonNull(ActivityHolder.getInstance());
                            UserManager.getInstance().trackRegistration(activity, uid);
                        }
                        Objects.requireNonNull(ActivityHolder.getInstance());
                        Objects.requireNonNull(UserManager.getInstance());
                        loginDialog.dismiss();
                        return;
                    }
                    // Any status other than "1" shows msg and leaves the chooser open; parse
                    // errors are only printed, with no toast.
                    String errorMessage = jobj.getString("msg");
                    new ErrorNotifier().showToast(activity, errorMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(f.d_2 call, Exception e, int id) {
                HttpClient.dismissLoadingDialog(loadingDialog);
                new ErrorNotifier().showToast(activity, e.getMessage());
            }
        });
    }
}
