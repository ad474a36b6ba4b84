package com.daldarix.ayzh;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.ActivityHolder;
import app.sdk.callback.Crypto;
import app.sdk.web.WebLoader;

import host.GameServer;

import java.util.Base64;
import java.util.Map;

import org.junit.Test;

import sdk.floatview.FloatView;

public class BridgeTest extends AppTest {
    private FloatView fv;

    private void role() {
        // Sending role info from the game page brings up the float view.
        login().uploadRoleInfo("s1", "r1");
        fv = ActivityHolder.getInstance().floatView;
        runUntil(() -> fv.isShown());
    }

    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private void touch(int action, int x, int y) {
        // Events go straight to the onTouch handler, with the float view as the target.
        fv.onTouch(fv, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(int x) {
        // Presses at (10,10) and releases x pixels to the right, so the release point decides the
        // edge.
        touch(ACTION_DOWN, 10, 10);
        touch(ACTION_MOVE, x + 10, 100);
        touch(ACTION_UP, x + 10, 100);
    }

    private int tap() {
        // A press and release at the same point, followed by a click on the first child, counts as
        // a tap. Returns the menu's visibility after it.
        touch(ACTION_DOWN, 10, 10);
        touch(ACTION_UP, 10, 10);
        fv.getChildAt(0).performClick();
        return fv.menuLayout.getVisibility();
    }

    private int gravity() {
        return ((FrameLayout.LayoutParams) fv.iconView.getLayoutParams()).gravity;
    }

    private static MarginLayoutParams margins(TextView v) {
        return (MarginLayoutParams) v.getLayoutParams();
    }

    @Test
    public void uploadRoleInfoShowsFloatWithServerFlagsUntilStop() {
        // logoflag "1" must select the red icon on first show.
        server.logoflag = "1";
        role();
        Map<String, String> sent = server.requests("uploadRoleInfo").get(0).params();
        GameServer.Account account = server.accounts.values().iterator().next();
        // Only these four parameters are compared, so any others sent are ignored.
        assertEquals(Map.of("gameId", "ayzh_game", "userId", account.sdkuid, "serverId", "s1", "roleId", "r1"),
                Map.of("gameId", sent.get("gameId"), "userId", sent.get("userId"),
                        "serverId", sent.get("serverId"), "roleId", sent.get("roleId")));
        assertEquals("s1", account.serverId);
        assertEquals(R.drawable.float_logo_red, res(fv.iconView.getDrawable()));
        // Stopping the activity hides the float view, and restarting shows it again.
        controller.pause().stop();
        assertEquals(GONE, fv.getVisibility());
        controller.restart().resume();
        assertEquals(VISIBLE, fv.getVisibility());
    }

    @Test
    public void openWithTokenViewsAddressServerEncrypted() throws Exception {
        WebLoader.JsBridge bridge = login();
        String url = "https://pay.example/order?id=7";
        // The address is encrypted with Crypto, and its UTF-8 bytes are Base64-encoded, as the
        // page sends it.
        bridge.openWithToken(Base64.getEncoder().encodeToString(new Crypto().encrypt(url).getBytes("UTF-8")));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // A token that does not decode starts no activity.
        bridge.openWithToken("bad");
        assertNull(nextStarted());
    }

    @Test
    public void floatRefreshesFlagsSnapsRightOpensHelpAndHides() {
        role();
        assertEquals(R.drawable.float_logo, res(fv.iconView.getDrawable()));
        server.logoflag = server.cusflag = "1";
        // A press refetches the flags, and the red icons appear once the answer arrives.
        touch(ACTION_DOWN, 10, 10);
        runUntil(() -> res(fv.iconView.getDrawable()) == R.drawable.float_logo_red);
        assertEquals(R.drawable.float_contect_red, res(fv.contentText.getCompoundDrawables()[1]));
        // The help icon needs bounds, or it would draw with no size.
        assertTrue("help icon has no size", fv.contentText.getCompoundDrawables()[1].getBounds().width() > 0);
        touch(ACTION_MOVE, 250, 100);
        touch(ACTION_UP, 250, 100);
        // Released past the middle, the view snaps to x equal to the screen width.
        assertEquals(fv.screenWidth, fv.layoutParams.x);
        assertEquals(VISIBLE, tap());
        fv.contentText.performClick();
        String userId = server.accounts.keySet().iterator().next();
        Intent help = nextStarted();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(server.base + "service.html?gameId=ayzh_game&userId=" + userId, help.getDataString());
        fv.hideButton.performClick();
        assertEquals(GONE, fv.getVisibility());
        assertEquals(GONE, fv.menuLayout.getVisibility());
    }

    @Test
    public void releaseSnapsToNearerEdgeAndLaysMenuOutForIt() {
        role();
        // Released at exactly half the width goes right, and one pixel less goes left, so the
        // midpoint belongs to the right edge.
        drag(fv.screenWidth / 2);
        assertEquals(fv.screenWidth, fv.layoutParams.x);
        assertTrue(fv.alignedRight);
        assertEquals(Gravity.RIGHT, gravity());
        // On the right edge the hide button gets the 52-pixel margin. On the left edge the account
        // text gets it.
        assertEquals(52, margins(fv.hideButton).rightMargin);
        assertEquals(0, margins(fv.contentText).rightMargin);
        assertEquals(10, margins(fv.accountText).leftMargin);
        drag(fv.screenWidth / 2 - 1);
        assertEquals(0, fv.layoutParams.x);
        assertEquals(Gravity.LEFT, gravity());
        assertEquals(52, margins(fv.accountText).leftMargin);
    }

    @Test
    public void tapTogglesMenuAndDragClosesIt() {
        role();
        assertEquals(VISIBLE, tap());
        assertEquals(GONE, tap());
        assertEquals(VISIBLE, tap());
        // A drag closes an open menu.
        drag(50);
        assertEquals(GONE, fv.menuLayout.getVisibility());
        // A click right after a drag leaves the menu closed.
        fv.getChildAt(0).performClick();
        assertEquals(GONE, fv.menuLayout.getVisibility());
    }
}
