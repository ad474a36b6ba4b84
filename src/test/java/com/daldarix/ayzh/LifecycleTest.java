package com.daldarix.ayzh;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import app.sdk.ActivityHolder;
import app.billing.launch.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.norleRia.gp.servicetools.FloatService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LifecycleTest extends AppTest {

    @Before
    public void play() {
        // Every test starts logged in, with the game loaded.
        login();
    }

    private AlertDialog back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backGoesBackInGameElseAsksToKeepPlayingOrExit() {
        shadowOf(activity.gameView).pushEntryToHistory(GAME);
        shadowOf(activity.gameView).pushEntryToHistory("https://game.example/shop");
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // While the game view can go back, back goes back once and opens no dialog, so the latest
        // alert is unchanged.
        assertSame(last, back());
        assertEquals(1, shadowOf(activity.gameView).getGoBackInvocations());
        // With one history entry left, back asks whether to keep playing.
        AlertDialog dialog = back();
        assertEquals("是否繼續玩？", shadowOf(dialog).getMessage());
        press(dialog, "繼續玩");
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertEndsApp(() -> press(back(), "退出遊戲"));
    }

    private void press(AlertDialog dialog, String label) {
        for (int b : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            // Clicks whichever of the two buttons has that label, then runs queued main-thread
            // work.
            if (label.contentEquals(dialog.getButton(b).getText())) dialog.getButton(b).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean open(String url) {
        return shadowOf(activity.gameView).getWebViewClient().shouldOverrideUrlLoading(activity.gameView, url);
    }

    @Test
    public void socialLinksOpenOutsideOthersStayOrAreKept() {
        assertTrue(open("https://www.facebook.com/ayzh"));
        assertEquals("https://www.facebook.com/ayzh", nextStarted().getDataString());
        assertTrue(open("intent://discord.gg/ayzh#Intent;scheme=https;package=com.discord;end"));
        Intent discord = nextStarted();
        assertEquals("https://discord.gg/ayzh", discord.getDataString());
        assertEquals("com.discord", discord.getPackage());
        assertTrue(discord.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(open("weixin://pay"));
        assertEquals("weixin://pay", nextStarted().getDataString());
        assertFalse(open("https://game.example/shop"));
        assertNull(nextStarted());

        StringBuilder answer = new StringBuilder();
        WebViewClient client = shadowOf(activity.gameView).getWebViewClient();
        client.onReceivedSslError(activity.gameView, new SslErrorHandler() {
            @Override public void proceed() { answer.append("proceed "); }
            @Override public void cancel() { answer.append("cancel "); }
        }, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SSL Cert Invalid", shadowOf(dialog).getMessage());
        press(dialog, "continue");
        press(dialog, "cancel");
        // Both buttons must end in cancel, and proceed is never called.
        assertEquals("cancel cancel ", answer.toString());
    }

    @Test
    public void destroyEndsBillingAndStopsFloatService() {
        BillingManager billingManager = ActivityHolder.getInstance().session.billingManager;
        // An empty task starts billing setup. runUntil waits for a() to be true, and after destroy
        // it must be false.
        billingManager.connectAndRun(() -> {});
        BillingClient billing = billingManager.billingClient;
        runUntil(billing::a);
        controller.pause().stop().destroy();
        assertFalse(billing.a());
        // Destroy must also stop FloatService.
        assertEquals(FloatService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
