package com.daldarix.ayzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.sdk.callback.ClickGuard;
import app.sdk.callback.SdkManager;
import app.sdk.web.WebLoader.JsBridge;

import com.android.billingclient.api.BillingClientImpl;

import host.AppHost;
import host.GameServer;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Runs the app from MainGameActivity against the game server stand-in, each test as a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String SECRET = "ayzh_client_secret";
    public static final String GAME = "https://game.example/play?server=1";

    protected GameServer server;
    protected ActivityController<MainGameActivity> controller;
    protected MainGameActivity activity;

    @Before
    public void startServer() {
        // what a new process starts with
        SdkManager.instance = null;
        // Set one interval back, so the first tap of each test is not taken as fast.
        ClickGuard.lastClickTime = -ClickGuard.MIN_DELAY;
        c.b.t.d(null);
        // ownedPurchases is static, so purchases would otherwise carry over from earlier tests.
        BillingClientImpl.ownedPurchases.clear();
        server = new GameServer(SECRET, GAME);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the server as configured, then the app, up to the login dialog. */
    protected MainGameActivity launch() {
        // The server starts only once per test, so restarts reuse it. A test may configure or
        // replace the server before launching.
        if (server.base == null) {
            AppHost.prepare(server.start());
        }
        controller = AppHost.launch();
        activity = controller.get();
        return activity;
    }

    /** The app ends, a second later (past ClickGuard), and starts again on the same device. */
    protected void restart() {
        pace();
        // The old activity is torn down fully before a new one launches in the same process.
        controller.pause().stop().destroy();
        launch();
    }

    /** Launches, logs in quickly, waits for the game and hands back its "game" bridge. */
    protected JsBridge login() {
        launch();
        click(AppHost.loginDialog(), R.id.quickLogin);
        runUntil(this::gameLoaded);
        // This is the object the game page reaches under the name "game".
        return (JsBridge) shadowOf(activity.gameView).getJavascriptInterface("game");
    }

    protected boolean gameLoaded() {
        // Loaded means the game view's last URL is exactly GAME.
        return activity.gameView != null && GAME.equals(shadowOf(activity.gameView).getLastLoadedUrl());
    }

    protected void runUntil(BooleanSupplier condition) {
        AppHost.runUntil(condition);
    }

    /** A user's pace: a second of the clock, past ClickGuard's interval. */
    protected static void pace() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the view with that id in the dialog. */
    protected void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Clicks the view as a finger would: it must be laid out with a size to be found and tapped. */
    protected static void tap(View view) {
        // A view with no size could not be tapped by a finger, so the test fails instead of
        // clicking it.
        assertTrue("no size to tap", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    protected static long registrations() {
        return ShadowLog.getLogsForTag("fb_events").stream()
                .filter(l -> l.msg.contains("fb_mobile_complete_registration")).count();
    }

    /** Runs the press, which must end the app (finish, then System.exit(0)), keeping the test JVM alive. */
    protected void assertEndsApp(Runnable press) {
        SecurityManager previous = System.getSecurityManager();
        // Without this manager System.exit would end the test JVM. checkExit throws with the
        // status instead, and checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            press.run();
            fail("the app did not end");
        } catch (SecurityException expected) {
            // Both conditions are required: exit status 0 and a finishing activity.
            assertEquals("exit 0", expected.getMessage());
            assertTrue(activity.isFinishing());
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(previous);
        }
    }
}
