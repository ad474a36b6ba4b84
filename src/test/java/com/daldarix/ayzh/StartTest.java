package com.daldarix.ayzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import host.AppHost;
import host.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void startChecksVersionAndOpensLoginDialog() {
        launch();
        // Only visible, non-empty texts are listed, in view order.
        assertEquals(java.util.List.of("Facebook", "快速登錄", "Google", "賬號登錄", "服務條款"),
                AppHost.texts(AppHost.loginDialog()));
        GameServer.Request check = server.requests("checkVersion").get(0);
        assertEquals("1.0", check.params().get("version"));
        // Version 1.0 with no minimum or latest set gets "no update", so the login dialog is the
        // only dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void forcedUpdateOpensAddressOrStoreAndOtherButtonEndsApp() {
        // 1.0 is below the required 2.0, so the update is forced; packname here is a web address,
        // opened with ACTION_VIEW.
        server.minVersion = "2.0";
        server.packname = "https://update.example/ayzh.apk";
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The login dialog is already up beneath the update dialog.
        assertNotNull(AppHost.loginDialog());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.btn_ok);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.packname, view.getDataString());
        assertFalse(dialog.isShowing());

        // Cancel on a forced update ends the app.
        assertEndsApp(() -> click(dialog, R.id.btn_cancel));
    }

    @Test
    public void reminderClosesOnOkAndOpensStoreOnOtherButton() {
        server.latestVersion = "1.2";
        // A packname that is a package name opens its store page as a market URL.
        server.packname = "com.daldarix.ayzh";
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.btn_ok);
        assertFalse(dialog.isShowing());
        assertEquals(null, nextStarted());
        click(dialog, R.id.btn_cancel);
        Intent store = nextStarted();
        assertEquals("market://details?id=com.daldarix.ayzh", store.getDataString());
        assertTrue(AppHost.loginDialog().isShowing());
    }

    @Test
    public void failedVersionCheckStillOpensLoginDialog() {
        // Prepared against a server that is stopped at once, so the version check fails; the login
        // dialog still opens and is the only dialog.
        AppHost.prepare(server.start());
        server.stop();
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
