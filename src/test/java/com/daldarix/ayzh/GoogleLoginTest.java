package com.daldarix.ayzh;

import static com.daldarix.ayzh.FacebookLoginTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.sdk.callback.SdkManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoogleLoginTest extends AppTest {

    void signIn(int result, GoogleSignInAccount account) {
        IntentForResult started = press(activity, R.id.googleLogin);
        // The sign-in intent must carry the server's googleLoginKey as serverClientId.
        assertEquals(9001, started.requestCode);
        assertEquals("CLIENT_ID", started.intent.getStringExtra("serverClientId"));
        shadowOf(activity).receiveResult(started.intent, result,
                new Intent().putExtra("googleSignInAccount", account));
    }

    @Test
    public void googleSignInLoadsGame() {
        // Without this key the Google button shows the tips and starts nothing.
        server.googleLoginKey = "CLIENT_ID";
        launch();
        signIn(Activity.RESULT_OK, new GoogleSignInAccount("g1", "p@mail.example"));
        runUntil(this::gameLoaded);
        assertNull(AppHost.loginDialog());
        // The player id is the one the server stored for the account's email.
        assertEquals(server.fbTokens.get("p@mail.example"), SdkManager.getInstance().getUserId());
        assertEquals(1, registrations());
    }

    @Test
    public void failedBindRequestClosesLoadingAndShowsError() {
        server.googleLoginKey = "CLIENT_ID";
        launch();
        server.stop();
        signIn(Activity.RESULT_OK, new GoogleSignInAccount("g1", "p@mail.example"));
        Dialog loading = ShadowDialog.getLatestDialog();
        runUntil(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertNotNull(AppHost.loginDialog());
    }

    @Test
    public void withoutClientIdShowsTips() {
        launch();
        assertNull(press(activity, R.id.googleLogin));
        assertEquals(activity.getString(R.string.google_login_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledShowsErrorAndAccountWithoutEmailBindsById() {
        server.googleLoginKey = "CLIENT_ID";
        launch();
        signIn(Activity.RESULT_CANCELED, null);
        // A cancelled result must give exactly this toast, and the login dialog stays usable.
        assertEquals("error:8: internal error: no sign-in result", ShadowToast.getTextOfLatestToast());
        signIn(Activity.RESULT_OK, new GoogleSignInAccount("g1", null));
        runUntil(this::gameLoaded);
        assertNull(AppHost.loginDialog());
        // Without an email the account id "g1" becomes the key, and only one login request is
        // sent.
        assertEquals(server.fbTokens.get("g1"), SdkManager.getInstance().getUserId());
        assertEquals(1, server.requests("LoginWithFacebook").size());
    }
}
