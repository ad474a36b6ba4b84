package com.daldarix.ayzh;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.sdk.ActivityHolder;
import host.AppHost;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    private String uid(int i) {
        // The userId sent with the i-th initPlayGameUrl request, that is, the i-th time the game
        // was loaded.
        return server.requests("initPlayGameUrl").get(i).params().get("userId");
    }

    private void quickLogin() {
        tap(AppHost.loginDialog(), R.id.quickLogin);
        runUntil(this::gameLoaded);
    }

    /**
     * Restarts a second later. With newDevice the saved login is gone, so no name is filled in.
     */
    private void restart(boolean newDevice) {
        if (newDevice) // the app's "login" preferences as on another device
            activity.getSharedPreferences("login", 0).edit().clear().commit();
        restart();
    }

    private Dialog open(boolean bind) {
        // bind opens the account dialog from the float menu. Otherwise the login dialog's
        // user-login button opens it.
        if (bind) ActivityHolder.getInstance().floatView.findViewById(R.id.tv_account).performClick();
        else click(AppHost.loginDialog(), R.id.userLogin);
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private List<String> filled(Dialog d) {
        return List.of(text(d, R.id.edt_general_name), text(d, R.id.edt_psw));
    }

    private void tap(Dialog d, int id) {
        // pace first, so ClickGuard does not drop taps made one after another.
        pace();
        click(d, id);
    }

    private void enter(Dialog d, String name, String pwd) {
        ((EditText) d.findViewById(R.id.edt_general_name)).setText(name);
        ((EditText) d.findViewById(R.id.edt_psw)).setText(pwd);
        tap(d, R.id.btn_login);
    }

    private void toast(String msg) {
        runUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each given password must give the password tip with the name "abcd". The three-letter name
     * "abc" must then give the name tip.
     */
    private void tips(Dialog d, String... pwds) {
        for (String pwd : pwds) {
            enter(d, "abcd", pwd);
            toast(activity.getString(R.string.user_input_pwd_tips));
        }
        enter(d, "abc", "123456");
        toast(activity.getString(R.string.user_input_username_tips));
    }

    private Dialog bind() {
        Dialog d = open(true);
        enter(d, "hero1", "secret1");
        // The bind dialog closes only after the server accepts the name and password.
        runUntil(() -> !d.isShowing());
        return d;
    }

    @Test
    public void floatMenuAccountBindsNameAndPasswordToPlayer() {
        launch();
        quickLogin();
        Dialog d = bind();
        assertEquals("用戶ID:" + uid(0), text(d, R.id.user_title));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(uid(0), server.userNames.get("hero1"));
        restart(false);
        // After a restart on the same device the bound name is filled in, but the password never
        // is.
        assertEquals(List.of("hero1", ""), filled(open(false)));
    }

    @Test
    public void userLoginOnNewDeviceLoadsGameAsSamePlayerAndIsSaved() {
        launch();
        quickLogin();
        bind();
        restart(true);
        Dialog d = open(false);
        // Opening user login on a fresh device closes the login dialog.
        assertNull(AppHost.loginDialog());
        assertEquals(List.of("", ""), filled(d));
        enter(d, "hero1", "secret1");
        runUntil(this::gameLoaded);
        assertFalse(d.isShowing());
        assertEquals("hero1", server.requests("LoginWithUserName").get(0).params().get("username"));
        // A name login on the new device loads the same player as the first quick login.
        assertEquals(uid(0), uid(1));
        assertEquals("用戶ID:" + uid(0), text(open(true), R.id.user_title));
        restart(false);
        assertEquals(List.of("hero1", ""), filled(open(false)));
    }

    @Test
    public void shortNameOrPasswordShowsTipsAndSendsNothing() {
        launch();
        Dialog u = open(false);
        // Passwords of 5 and 17 characters are refused here, and in the bind dialog so are 3
        // characters.
        tips(u, "12345", "12345678901234567");
        assertTrue(server.requests("LoginWithUserName").isEmpty());
        click(u, R.id.back);
        assertFalse(u.isShowing());
        assertNotNull(AppHost.loginDialog());
        quickLogin();
        Dialog b = open(true);
        tips(b, "123", "12345678901234567");
        assertTrue(server.requests("saveUserInfo").isEmpty());
        click(b, R.id.back);
        assertFalse(b.isShowing());
    }

    @Test
    public void failedRequestsCloseLoadingAndShowError() {
        launch();
        quickLogin();
        // With the server stopped, every request fails with "Connection refused".
        server.stop();
        Dialog b = open(true);
        enter(b, "hero1", "secret1");
        toast("Connection refused");
        // The latest dialog is the loading dialog, and it must be closed once the error shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        restart(false);
        Dialog u = open(false);
        enter(u, "hero1", "secret1");
        Dialog loading = ShadowDialog.getLatestDialog();
        runUntil(() -> !loading.isShowing());
        // A failed login leaves the user-login dialog open for another try.
        assertTrue(u.isShowing());
    }

    @Test
    public void status0ShowsServerMessage() {
        launch();
        quickLogin();
        // The name already belongs to player 99, so the bind is refused with the server's message.
        server.userNames.put("taken", "99");
        Dialog b = open(true);
        enter(b, "taken", "1234");
        toast("username already taken");
        assertTrue(b.isShowing());
        bind();
        restart(false);
        Dialog u = open(false);
        enter(u, "hero1", "wrong12");
        toast("wrong username or password");
        assertTrue(u.isShowing());
        // Neither refused request loaded the game. Only the first quick login reached
        // initPlayGameUrl.
        assertEquals(1, server.requests("initPlayGameUrl").size());
    }
}
