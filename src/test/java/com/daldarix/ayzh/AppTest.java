package com.daldarix.ayzh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.sdk.callback.ClickGuard;
import app.sdk.callback.SdkManager;

import com.android.billingclient.api.BillingClientImpl;

import host.AppHost;
import host.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        ClickGuard.lastClickTime = -ClickGuard.MIN_DELAY;
        c.b.t.d(null);
        BillingClientImpl.ownedPurchases.clear();
        server = new GameServer(SECRET, GAME);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the server as configured, then the app, up to the login dialog. */
    protected MainGameActivity launch() {
        if (server.base == null) {
            AppHost.prepare(server.start());
        }
        controller = AppHost.launch();
        activity = controller.get();
        return activity;
    }

    protected void runUntil(BooleanSupplier condition) {
        AppHost.runUntil(condition);
    }

    /** Clicks the view with that id in the dialog. */
    protected void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
