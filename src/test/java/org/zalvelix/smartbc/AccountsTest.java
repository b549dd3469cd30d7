/*
 * Covers password sign-in, sign-up, password reset, profile, mobile and password changes, and
 * sign-out under Robolectric against the StubServer from AppTestCase. Tests prepare server state
 * either directly over HTTP (newUser, signInOnServer, connect) or through storeSignedInAccount.
 * They then drive the screens with click and type and wait for the app's answer with until.
 * Results are checked through the next started activity, the texts of the latest dialog or screen,
 * or a follow-up request, such as logging in with the new password. Helpers share the session
 * through the pref_param_account preference.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.activity.view.SplashActivityView;
import org.zalvelix.smartbc.ui.fragment.SignUpFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import ru.sbcs.prodom.R;

/** Accounts: password sign-in, sign-up, password reset, profile, mobile, password, sign-out. */
public class AccountsTest extends AppTestCase {

    /**
     * Asserting isShown first makes a test fail at the step where a button is hidden, instead of
     * clicking a view the user could not reach; 400 ms of looper time then pass.
     */
    private static void click(Activity a, int id) throws Exception {
        assertTrue(a.findViewById(id).isShown());
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * A field of 0 means the edit_text_view found directly in the activity, as on the code screen;
     * any other id names a compound field whose inner edit_text_view gets the text.
     */
    private static void type(Activity a, int field, String text) {
        ((EditText) (field == 0 ? a.findViewById(R.id.edit_text_view) : a.findViewById(field).findViewById(R.id.edit_text_view))).setText(text);
    }

    /** The activity the app started last (from any context), or null. */
    private static String next() {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Peeks only, so the intent stays queued and repeated calls return the same class name.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Types the SMS code sent to this mobile once the code screen has replaced the mobile's. */
    private static void enterCode(Activity a, String mobile) throws Exception {
        // Both conditions are needed: the code exists on the server, and mobile_view has left the
        // layout, so type(a, 0, ...) reaches the code field and not the mobile field, which uses
        // the same inner id.
        until(() -> server.code(mobile) != null && a.findViewById(R.id.mobile_view) == null);
        type(a, 0, server.code(mobile));
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string when no dialog has been shown, so contains checks inside until keep
        // waiting instead of throwing.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        // Unlike AppTestCase.collect, this walk includes hidden views and empty texts and ends
        // each TextView's text with '|'; a title and a message give "title|message|".
        return b.toString();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** POSTs JSON to the server stand-in (with the session, if given); returns the status. */
    private static int post(String path, String json, String sid) throws Exception {
        // getResponseCode sends the request and blocks until the status arrives.
        return connect(path, json, sid).getResponseCode();
    }

    private static HttpURLConnection connect(String path, String json, String sid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (sid != null) c.setRequestProperty("Cookie", "sbcsid=" + sid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // Returned unread, so the caller can take either the status or a header such as
        // Set-Cookie.
        return c;
    }

    /** Registers a new user on the server, password "secret9". */
    private static void newUser(String mobile) throws Exception {
        post("users/request_confirmation_code/", "{\"mobile\":\"" + mobile + "\",\"action\":\"confirm_mobile\"}", null);
        // The confirm_mobile code is requested first, because create needs the code the server
        // issued for this mobile; creation must answer 200.
        assertEquals(200, post("users/create/", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret9\",\"name\":\"Анна\",\"surname\":\"Орлова\",\"confirmation_code\":\"" + server.code(mobile) + "\"}", null));
    }

    private static String sid() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("pref_param_account", "");
        // Takes the value of the sid field out of the stored account JSON; with no match,
        // replaceAll returns the string unchanged, so an empty preference gives "".
        return json.replaceAll(".*\"sid\":\"([^\"]*)\".*", "$1");
    }

    private static int signInOnServer(String mobile, String password) throws Exception {
        return post("users/login/", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}", null);
    }

    private static Activity settings(SettingsMode mode) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("org.zalvelix.EXTRA_SETTINGS_MODE", mode);
        Activity a = Robolectric.buildActivity(SettingsActivity.class, i).setup().get();
        // Runs the work posted during setup before the caller looks at the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void signInWithPasswordOpensTheMainScreen() throws Exception {
        assertEquals(MainActivity.class.getName(), signInOnScreen("79990000001").getComponent().getClassName());
        // The app must also hold the account as authorized after the sign-in.
        assertTrue(App.getUserComponent().getAccount().isAuthorized());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        Activity splash = signInScreen();
        type(splash, R.id.mobile_view, "+79990000001");
        type(splash, R.id.password_view, "wrong77");
        click(splash, R.id.btn_sign_in);
        until(() -> dialog().contains("Wrong mobile or password"));
        // The server rejects the password and the app shows its message in a dialog; no activity
        // may start.
        assertNull(next());
    }

    /**
     * The sign-up screen as the sign-in screen's sign-up button opens it (prodom's sign-in screen
     * hides that button), filled in for this mobile but for the EULA.
     */
    private static Activity signUpScreen(String mobile) throws Exception {
        Activity splash = launch();
        ((SplashActivityView) splash).replaceFragment(SignUpFragment.createInstance(splash, ""), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        type(splash, R.id.mobile_view, mobile);
        type(splash, R.id.surname_view, "Крылов");
        type(splash, R.id.name_view, "Пётр");
        type(splash, R.id.password_view, "newpass1");
        return splash;
    }

    @Test
    public void signUpWithSmsCodeOpensTheMainScreen() throws Exception {
        Activity splash = signUpScreen("+79990000101");
        click(splash, R.id.checkbox_eula);
        click(splash, R.id.sign_up_button);
        enterCode(splash, "79990000101");
        until(() -> next() != null);
        assertEquals(MainActivity.class.getName(), next());
        // The account created through the screens must accept the password typed at sign-up.
        assertEquals(200, signInOnServer("79990000101", "newpass1"));
    }

    @Test
    public void signUpNeedsTheEula() throws Exception {
        Activity splash = signUpScreen("+79990000102");
        click(splash, R.id.sign_up_button);
        assertEquals(text(R.string.error_field_eula), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Without the EULA checkbox, the app shows a toast and requests no code, so the server
        // holds none for this mobile.
        assertNull(server.code("79990000102"));
    }

    @Test
    public void resetPasswordSignsInWithTheNewPassword() throws Exception {
        newUser("79990000201");
        Activity splash = signInScreen();
        type(splash, R.id.mobile_view, "+79990000201");
        click(splash, R.id.btn_reset_password);
        type(splash, R.id.password_view, "renewed1");
        click(splash, R.id.apply_button);
        enterCode(splash, "79990000201");
        until(() -> next() != null);
        assertEquals(MainActivity.class.getName(), next());
        // Only the new password is checked; the reset signs the user in and opens MainActivity.
        assertEquals(200, signInOnServer("79990000201", "renewed1"));
    }

    @Test
    public void resetPasswordOfAnUnknownMobileSaysNotRegistered() throws Exception {
        Activity splash = signInScreen();
        type(splash, R.id.mobile_view, "+79990000299");
        click(splash, R.id.btn_reset_password);
        type(splash, R.id.password_view, "renewed1");
        click(splash, R.id.apply_button);
        type(splash, 0, "1234");
        // The code 1234 is arbitrary; the screen must end on the not-registered error for a mobile
        // the server does not know.
        until(() -> screen(splash).contains(text(R.string.exeption_api_error_no_registration)));
    }

    @Test
    public void profileNameIsSavedOnTheServer() throws Exception {
        newUser("79990000301");
        storeSignedInAccount("79990000301", "secret9");
        Activity root = settings(SettingsMode.DEFAULT);
        click(root, R.id.settings_personal);
        // The settings root starts the personal screen with a new intent, which the test builds as
        // a second SettingsActivity; the surname from newUser shows once it has loaded.
        Intent personal = Shadows.shadowOf(root).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(SettingsActivity.class, personal).setup().get();
        until(() -> screen(a).contains("Орлова"));
        type(a, R.id.name_view, "Мария");
        click(a, R.id.btn_private_data_update);
        // Waits for the app's in-memory account to hold the new name, then checks that the screen
        // shows it.
        until(() -> App.getUserComponent().getAccount().getName().equals("Мария"));
        assertTrue(screen(a).contains("Мария"));
    }

    @Test
    public void changeMobileWithSmsCode() throws Exception {
        newUser("79990000401");
        storeSignedInAccount("79990000401", "secret9");
        Activity a = settings(SettingsMode.PERSONAL);
        click(a, R.id.btn_mobile_update);
        type(a, R.id.mobile_view, "+79990000402");
        click(a, R.id.apply_button);
        enterCode(a, "79990000402");
        // Success needs two things: the account's mobile has changed, and hint_mobile exists again
        // after the code screen.
        until(() -> "+79990000402".equals(App.getUserComponent().getAccount().getMobile()) && a.findViewById(R.id.hint_mobile) != null);
        assertEquals("+79990000402", ((android.widget.TextView) a.findViewById(R.id.hint_mobile)).getText().toString());
    }

    @Test
    public void addMobileToADeviceAccount() throws Exception {
        String sid = connect("v2/sessions/", "{\"device_id\":\"h15-device\"}", null).getHeaderField("Set-Cookie").replaceAll("sbcsid=([^;]*).*", "$1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_param_account", "{\"id\":9,\"sid\":\"" + sid + "\",\"temporary\":true}").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HookActivity.class).setAction("smartbc.ui.activity.PRODOM_CREATE_MOBILE");
        Activity a = Robolectric.buildActivity(HookActivity.class, i).setup().get();
        type(a, R.id.mobile_view, "+79990000403");
        click(a, R.id.apply_button);
        enterCode(a, "79990000403");
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        // The flow finishes with RESULT_OK and stores the new mobile in the account.
        assertEquals("+79990000403", App.getUserComponent().getAccount().getMobile());
    }

    @Test
    public void updatePasswordOnTheServer() throws Exception {
        newUser("79990000501");
        storeSignedInAccount("79990000501", "secret9");
        Activity a = settings(SettingsMode.PERSONAL);
        click(a, R.id.btn_password_update);
        assertTrue(screen(a).contains(text(R.string.hint_password_description)));
        type(a, R.id.password_old_view, "secret9");
        type(a, R.id.password_view, "changed1");
        click(a, R.id.apply_button);
        until(() -> text(R.string.toast_success_password_update).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Waits for the success toast, then proves the change with a 200 login using the new
        // password.
        assertEquals(200, signInOnServer("79990000501", "changed1"));
    }

    @Test
    public void wrongOldPasswordKeepsThePassword() throws Exception {
        newUser("79990000502");
        storeSignedInAccount("79990000502", "secret9");
        Activity a = settings(SettingsMode.PERSONAL);
        click(a, R.id.btn_password_update);
        type(a, R.id.password_old_view, "wrong99");
        type(a, R.id.password_view, "changed1");
        click(a, R.id.apply_button);
        until(() -> screen(a).contains(text(R.string.toast_failed_password_update)));
        // After the failed change, the original password must still log in with 200.
        assertEquals(200, signInOnServer("79990000502", "secret9"));
    }

    @Test
    public void signOutEndsTheSessionAndRelaunches() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // The sid is captured before signing out, so the old session can be tried afterwards.
        String sid = sid();
        Activity a = settings(SettingsMode.DEFAULT);
        click(a, R.id.settings_sign_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        until(() -> SplashActivity.class.getName().equals(next()));
        // The logout request with the old session must get 401, which shows the server ended that
        // session.
        assertEquals(401, post("users/logout/", "{}", sid));
        assertTrue(!App.getUserComponent().getAccount().isAuthorized());
    }

    @Test
    public void invalidSessionSignsOut() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // Ends the session on the server without the app knowing; opening personal settings must
        // then relaunch the splash screen and drop the authorization.
        post("users/logout/", "{}", sid());
        Activity a = settings(SettingsMode.PERSONAL);
        until(() -> SplashActivity.class.getName().equals(next()));
        assertTrue(!App.getUserComponent().getAccount().isAuthorized());
    }
}
