package com.daldarix.ayzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.sdk.callback.SdkManager;
import com.facebook.FacebookActivity;

import host.AppHost;
import host.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class FacebookLoginTest extends AppTest {

    /** Clicks a login button a second after the last click, returns the activity started for a result. */
    static IntentForResult press(MainGameActivity activity, int id) {
        // A second passes first, so ClickGuard accepts the click.
        pace();
        AppHost.loginDialog().findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    void gameLoads() {
        runUntil(this::gameLoaded);
        assertNull(AppHost.loginDialog());
    }

    IntentForResult loginActivity() {
        IntentForResult started = press(activity, R.id.facebookLogin);
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The result is delivered back under this request code.
        assertEquals(64206, started.requestCode);
        return started;
    }

    @Test
    public void facebookLoginLoadsGameAndCurrentTokenLogsSamePlayerInAgain() {
        launch();
        shadowOf(activity).receiveResult(loginActivity().intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "TOKEN"));
        gameLoads();
        assertEquals("TOKEN", server.requests("me").get(0).params().get("access_token"));
        // The server keys Facebook logins by a token starting with "tfb", and the value is the
        // player id.
        assertTrue(server.fbTokens.keySet().iterator().next().startsWith("tfb"));
        String uid = server.fbTokens.values().iterator().next();
        assertEquals(uid, SdkManager.getInstance().getUserId());
        assertEquals(1, registrations());

        restart();
        // With the token from the first login, the button logs in again without starting the login
        // activity.
        assertNull(press(activity, R.id.facebookLogin));
        gameLoads();
        assertEquals(2, server.requests("LoginWithFacebook").size());
        // The second login reuses the same account, and no second registration event is logged.
        assertEquals(1, server.fbTokens.size());
        assertEquals(uid, SdkManager.getInstance().getUserId());
        assertEquals(1, registrations());
    }

    @Test
    public void refusedLoginShowsMessageAndLoginDialogAgain() {
        server = new GameServer("other secret", AppTest.GAME); // answers Status 0 "sign error"
        launch();
        shadowOf(activity).receiveResult(loginActivity().intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "TOKEN"));
        runUntil(() -> "sign error".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(AppHost.loginDialog());
    }

    @Test
    public void cancelledResultLogsInNobodyAndExpiredTokenAsksAgain() {
        launch();
        shadowOf(activity).receiveResult(loginActivity().intent, Activity.RESULT_CANCELED, null);
        // A cancelled result stores nothing.
        assertNull(c.b.t.a());
        c.b.t.d(new c.b.t("OLD", 0));
        // With the object built from "OLD" and 0, the button starts the login activity again
        // without sending a "me" request.
        loginActivity();
        assertEquals(0, server.requests("me").size());
        assertEquals("", SdkManager.getInstance().getUserId());
    }
}
