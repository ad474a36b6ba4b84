/*
 * AppStart: the app's start here (README: "Start"). It starts the game server stand-in, does the host's part
 * (AppHost), launches MainGameActivity and prints what the screen shows once the login dialog is up, with the
 * app's own log lines on the way. Run on its own with -Dtest=AppStart; the plain test run leaves it out.
 */
package host;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        GameServer server = new GameServer("ayzh_client_secret", "https://game.example/play");
        AppHost.prepare(server.start());
        try {
            AppHost.launch();
            Dialog dialog = AppHost.loginDialog();
            List<String> texts = AppHost.texts(dialog);
            System.out.println("== screen: the login dialog, showing=" + dialog.isShowing());
            for (String text : texts) {
                System.out.println("   [" + text + "]");
            }
            assertTrue(dialog.isShowing());
        } finally {
            server.stop();
        }
    }
}
