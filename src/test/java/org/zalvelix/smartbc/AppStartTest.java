package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.smartbc.ui.activity.MainActivity;

import ru.sbcs.prodom.R;
import stubserver.StubServer;

/**
 * The app's start, as the launcher starts it, against the server stand-in. Run alone
 * (mvn -B test -Dtest=AppStartTest) it prints the screen each start reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("app.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void releaseUser() {
        App.clearUserComponent();
    }

    /** The launcher activity of the manifest, created with the launcher's intent. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        Robolectric.flushForegroundThreadScheduler();
        return activity;
    }

    static String screen(Activity activity) {
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void freshInstallShowsTheWelcomeScreen() throws Exception {
        Activity splash = launch();
        System.out.println("Screen: " + screen(splash));
        assertTrue(((android.support.v4.app.FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof WelcomeProdomFragment);
    }
}
