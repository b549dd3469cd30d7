package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import ru.sbcs.prodom.R;
import stubserver.StubServer;

/**
 * What the app's tests share: the server stand-in on a free loopback port with the app pointed at
 * it, the app started from its launcher, a user signed in, and the texts a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.CopyingBitmap.class)
public abstract class AppTestCase {

    /**
     * Android's createBitmap(src) copies a view's drawing cache; Robolectric's legacy bitmap hands
     * back the source, which the cache then recycles under the blur behind the app's dialogs.
     */
    @Implements(Bitmap.class)
    public static class CopyingBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap src) {
            return src.copy(src.getConfig(), true);
        }
    }

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("app.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets replies still on their way land in this test, not in the next one's start. */
    @After
    public void releaseUser() throws Exception {
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
        App.clearUserComponent();
    }

    /** The launcher activity of the manifest, created with the launcher's intent. */
    protected static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        Robolectric.flushForegroundThreadScheduler();
        return activity;
    }

    /** Signs a seed user in on the server, and stores the session as the app stores its account. */
    protected static void storeSignedInAccount(String mobile, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "users/login/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}").getBytes("UTF-8"));
        }
        assertEquals(200, connection.getResponseCode());
        String sid = connection.getHeaderField("Set-Cookie").replaceAll("sbcsid=([^;]*).*", "$1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_param_account", "{\"id\":1,\"sid\":\"" + sid + "\",\"mobile\":\"" + mobile + "\",\"temporary\":false}")
                .commit();
    }

    /** Signs a seed user in (password "secret" and the mobile's last digit), stored with the account's id, roles and fields. */
    protected static void signIn(String mobile, String account) throws Exception {
        storeSignedInAccount(mobile, "secret" + mobile.charAt(10));
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        p.edit().putString("pref_param_account", p.getString("pref_param_account", "").replace("\"id\":1,", account + ",")).commit();
    }

    /** Welcome -> "already registered" -> "I have a password": the password sign-in screen. */
    protected static Activity signInScreen() throws Exception {
        Activity splash = launch();
        for (int button : new int[] {R.id.btn_already_registered, R.id.btn_has_pwd}) {
            assertTrue(splash.findViewById(button).isShown());
            splash.findViewById(button).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        return splash;
    }

    /**
     * Signs a seed user in on a fresh install as the user would, through the launcher's sign-in
     * screen with the password ("secret" and the mobile's last digit): the app stores the account
     * the server answers. The intent of the screen the app opens next.
     */
    protected static Intent signInOnScreen(String mobile) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        App.clearUserComponent();
        Activity splash = signInScreen();
        ((EditText) splash.findViewById(R.id.mobile_view).findViewById(R.id.edit_text_view)).setText("+" + mobile);
        ((EditText) splash.findViewById(R.id.password_view).findViewById(R.id.edit_text_view)).setText("secret" + mobile.charAt(10));
        splash.findViewById(R.id.btn_sign_in).performClick();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        until(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** A request to the server stand-in in the signed-in user's session; the answer's body. */
    protected static String call(String method, String path, String body) throws Exception {
        String account = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("pref_param_account", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", "sbcsid=" + account.replaceAll(".*\"sid\":\"([^\"]*)\".*", "$1"));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes("UTF-8")); }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    protected static String screen(Activity activity) {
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

    /**
     * Idles the main looper until the condition holds, 10 s at most: use cases run on a thread
     * pool and post their results to the main looper.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
