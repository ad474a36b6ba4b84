/*
 * Wraps one Android Dialog built with the Dialog_Fullscreen style and the init_down_toast layout.
 * Its message view and two button views are looked up once in the constructor and reused by both
 * show methods. Each show call sets the three texts on the UI thread, rebinds both button
 * listeners, makes the dialog non-cancelable and shows it unless the host activity is finishing.
 * showDialog makes ok only dismiss and sends cancel to the url, while showExitDialog sends ok to
 * the url and makes cancel end the app.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.sdk.callback.SdkManager;

import com.daldarix.ayzh.R;

public class ConfirmDialog {
    public Dialog dialog;
    public TextView messageView;
    public TextView okButton;
    public TextView cancelButton;

    public Activity activity;

    public ConfirmDialog(Activity host) {
        activity = host;
        dialog = new Dialog(host, R.style.Dialog_Fullscreen);
        // The animation style goes on the window attributes before the dialog is shown, so its
        // enter and exit transitions use dialogAnim.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.init_down_toast);
        messageView = dialog.findViewById(R.id.message);
        okButton = dialog.findViewById(R.id.btn_ok);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
    }

    public void showDialog(final String message, final String ok, final String cancel, final String url) {
        // Text updates are posted to the UI thread so callers on other threads can use this
        // method. The listeners below are set on the caller's thread right away, so they can be
        // bound before the new texts appear.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageView.setText(message);
                okButton.setText(ok);
                cancelButton.setText(cancel);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any url beginning with "http" (which covers "https") opens through an
                // ACTION_VIEW intent. Every other value goes to SdkManager.openStore. url is
                // dereferenced on click, so it must not be null.
                if (url.startsWith("https") || url.startsWith("http")) {
                    dialog.dismiss();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);
                } else {
                    dialog.dismiss();
                    SdkManager.getInstance().openStore(activity,url);
                }
            }
        });
        // With setCancelable(false), back presses and outside touches do not close the dialog, so
        // one of the two buttons has to be used.
        dialog.setCancelable(false);
        // The dialog is not shown on a finishing activity, which avoids attaching a window to an
        // activity that is going away.
        if (activity.isFinishing()) return;
        dialog.show();
    }

    public void showExitDialog(final String message, final String ok, final String cancel, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageView.setText(message);
                okButton.setText(ok);
                cancelButton.setText(cancel);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish and then System.exit(0) ends the whole process, not just this
                // activity.
                activity.finish();
                System.exit(0);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (url.startsWith("https") || url.startsWith("http")) {
                    dialog.dismiss();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);
                } else {
                    dialog.dismiss();
                    SdkManager.getInstance().openStore(activity,url);
                }
            }
        });
        dialog.setCancelable(false);
        if (activity.isFinishing()) return;
        dialog.show();
    }

}
