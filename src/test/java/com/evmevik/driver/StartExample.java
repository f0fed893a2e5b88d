/*
 * Runs under Robolectric with native graphics, so the screenshots hold drawn pixels, on a 360 by
 * 640 dp xhdpi screen. The test grants the manifest permissions and sets a GPS fix before
 * launching. It then repeats settle, show and a tap on any dialog until the login screen comes up
 * or the rounds run out.
 */
package com.evmevik.driver;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;

/**
 * The start (an example, not a test: `mvn test -Dtest=StartExample`): the stand-in server, the app
 * pointed at it, the launcher started as Android starts it; prints each screen's texts and writes
 * PNGs under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends StandInServerTest {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(39.9087, 116.3975);
        host.launch();
        show(host, "start-1");
        // the system check runs its first-run steps: the person taps each dialog's button
        for (int i = 2; i < 8 && !(host.current() instanceof LoginActivity); i++) {
            host.settle(2500);
            show(host, "start-" + i);
            // tap throws if no visible view shows that text, which ends the run at the dialog that
            // has no such button.
            if (host.dialog() != null) host.tap("去设置");
        }
        System.out.println("[start] server calls: " + server.calls());
    }

    private static void show(AppHost host, String name) throws Exception {
        // current() is the top unfinished activity; with an empty stack this line throws.
        Activity a = host.current();
        System.out.println("[start] screen " + a.getClass().getName() + ": " + host.texts());
        System.out.println("[start] picture " + host.screenshot(name));
    }
}
