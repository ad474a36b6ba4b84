package com.daldarix.ayzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norleRia.gp.Tools.LoadingViewActivty;

import host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceTermsTest extends AppTest {

    /**
     * Builds the terms page from the intent, checks the close button's text, clicks it and expects
     * the page to finish.
     */
    private LoadingViewActivty open(Intent intent, String text) {
        LoadingViewActivty page = Robolectric.buildActivity(LoadingViewActivty.class, intent).setup().get();
        TextView close = page.findViewById(R.id.user_service);
        assertEquals(text, close.getText().toString());
        close.performClick();
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void serviceButtonOpensTermsPageThatClosesOnClick() {
        launch();
        click(AppHost.loginDialog(), R.id.btn_log_user_service);
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        // userId is empty because no one has logged in yet.
        String url = server.base + "privacy.html?gameId=ayzh_game&userId=";
        assertEquals(LoadingViewActivty.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("loadUrl"));
        assertEquals("ayzh_game", server.requests("getPrivacy").get(0).params().get("gameId"));
        assertEquals(url, shadowOf(open(intent, "X").webView).getLastLoadedUrl());
        // A "title" extra of "1" changes the close text from "X" to "關閉".
        open(new Intent(intent).putExtra("title", "1"), "關閉");
    }
}
