/*
 * Checks where a launcher start lands. With no stored account, the splash activity shows the
 * welcome fragment in content_frame; with a stored signed-in account, it starts MainActivity,
 * which the test builds and prints.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.smartbc.ui.activity.MainActivity;

import ru.sbcs.prodom.R;

/**
 * The app's start, as the launcher starts it, against the server stand-in. Run alone
 * (mvn -B test -Dtest=AppStartTest) it prints the screen each start reaches.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void freshInstallShowsTheWelcomeScreen() throws Exception {
        Activity splash = launch();
        System.out.println("Screen: " + screen(splash));
        assertTrue(((android.support.v4.app.FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof WelcomeProdomFragment);
    }

    @Test
    public void signedInUserGoesToTheMainScreen() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        Activity splash = launch();
        // Reads the intent that the splash started during launch, which has already flushed the
        // foreground scheduler.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted tasks, so the printed screen includes what the main activity loads after
        // setup.
        Robolectric.flushForegroundThreadScheduler();
        System.out.println("Screen: " + screen(main));
    }
}
