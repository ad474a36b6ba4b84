package com.daldarix.ayzh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.sdk.web.WebLoader;
import host.AppHost;
import host.GameServer;
import sdk.base.util.http.HttpClient;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuickLoginTest extends AppTest {
    void quickLogin() {
        click(AppHost.loginDialog(), R.id.quickLogin);
    }

    String loaded() {
        return shadowOf((WebView) activity.findViewById(R.id.gameView)).getLastLoadedUrl();
    }

    @Test
    public void quickLoginLoadsGameAndSameDeviceIsSamePlayer() {
        launch();
        quickLogin();
        runUntil(() -> GAME.equals(loaded()));
        assertNull(AppHost.loginDialog());
        // The device's quick login id maps on the server to the player's Sdkuid.
        String device = server.requests("LoginWithQuick").get(0).params().get("quickLoginID");
        String uid = server.quickLoginIds.get(device);
        Map<String, String> init = server.requests("initPlayGameUrl").get(0).params();
        assertEquals(uid, init.get("userId"));
        // Time comes from the request itself because the app chooses it; the sign covers gameId,
        // userId and Time with the secret.
        assertEquals(HttpClient.sign(Map.of("gameId", "ayzh_game", "userId", uid, "Time", init.get("Time")), SECRET),
                init.get("paramSign"));
        assertEquals(1, registrations());
        WebView web = activity.findViewById(R.id.gameView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(web.getSettings().getUserAgentString().contains("Mobile Safari"));
        ((WebLoader.JsBridge) shadowOf(web).getJavascriptInterface("game")).uploadRoleInfo("1", "r1");
        runUntil(() -> "r1".equals(server.accounts.get(uid).roleId));
        // Once the page finishes, the background is hidden and no dialog stays open.
        shadowOf(web).getWebViewClient().onPageFinished(web, GAME);
        assertEquals(View.GONE, activity.findViewById(R.id.bg).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // After a restart the device keeps its quick login id, so it gets the same Sdkuid and no
        // second account or registration.
        restart();
        quickLogin();
        runUntil(() -> GAME.equals(loaded()));
        assertEquals(device, server.requests("LoginWithQuick").get(1).params().get("quickLoginID"));
        assertEquals(uid, server.requests("initPlayGameUrl").get(1).params().get("userId"));
        assertEquals(1, server.accounts.size());
        assertEquals(1, registrations());
    }

    @Test
    public void status2RunsProgressToGameAndRetrySetsBarBack() {
        // Status 2 shows a progress bar and retry button instead of loading the game at once.
        server.gameUrlStatus = 2;
        launch();
        quickLogin();
        runUntil(() -> activity.findViewById(R.id.reBtn) != null);
        ProgressBar bar = activity.findViewById(R.id.probar);
        runUntil(() -> bar.getProgress() > 0);
        // With the timer cancelled, each step runs exactly one tick and then drains the looper, so
        // progress is deterministic.
        activity.task.cancel(); // the real timer ran; the test steps it from here
        View bg = activity.findViewById(R.id.bg);
        while (bar.getProgress() < 50) step();
        // By 50 percent the background has switched to loading2.
        assertEquals(R.drawable.loading2, shadowOf(bg.getBackground()).getCreatedFromResId());
        tap(activity.findViewById(R.id.reBtn));
        idle(0);
        // Retry sets the bar back to 10, and nothing is loaded yet.
        assertEquals(10, bar.getProgress());
        assertNull(loaded());
        while (bar.getProgress() < 100) step();
        // The game loads only once the bar reaches 100, and then the bar hides.
        assertEquals(GAME, loaded());
        assertEquals(View.GONE, bar.getVisibility());
    }

    void step() {
        activity.task.run();
        idle(0);
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void otherStatusShowsMsg() {
        // A status other than 1 or 2 only shows msg ("ok") as a toast and loads nothing.
        server.gameUrlStatus = 3;
        launch();
        quickLogin();
        runUntil(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loaded());
    }

    @Test
    public void failedGameUrlRequestShowsError() {
        launch();
        GameServer gone = new GameServer(SECRET, GAME);
        // Starting and then stopping a server leaves an address where nothing listens.
        String base = gone.start();
        gone.stop(); // the game address request goes where nothing answers
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("UGAMURL", base);
        quickLogin();
        runUntil(() -> "錯誤信息:獲取遊戲資源失敗".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loaded());
    }

    @Test
    public void failedLoginRequestClosesLoadingAndShowsError() {
        launch();
        server.stop();
        quickLogin();
        // The loading dialog is taken right after the click, before the error closes it.
        Dialog loading = ShadowDialog.getLatestDialog();
        runUntil(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        // The login dialog stays up so the player can try again.
        assertNotNull(AppHost.loginDialog());
    }

    @Test
    public void doubleClickSendsOnceAndStatus0KeepsDialog() {
        // With another secret every signed request fails with Status 0 "sign error".
        server = new GameServer("other secret", GAME); // answers Status 0 "sign error"
        launch();
        Dialog login = AppHost.loginDialog();
        quickLogin();
        // A second click while the first request is pending must not send another one.
        quickLogin();
        runUntil(() -> "sign error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.requests("LoginWithQuick").size());
        assertTrue(login.isShowing());
    }
}
