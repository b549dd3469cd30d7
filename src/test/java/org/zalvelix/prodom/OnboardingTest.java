/*
 * Drives the onboarding screens under Robolectric against the StubServer that AppTestCase starts.
 * Each test starts an activity, clicks views or types text, then waits with until, which idles the
 * main looper until the app's answer has been posted. It then checks one of three results: the
 * fragment in content_frame, the next started activity, or the user's locations read back from the
 * server with call. click and sheet each advance the main looper's clock by 400 ms so that posted
 * transitions run. next only peeks, so one started intent can be read several times.
 */
package org.zalvelix.prodom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.zalvelix.common.utils.Password;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.prodom.ui.fragment.BillPhotoProdomFragment;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment;
import org.zalvelix.prodom.ui.fragment.SignInProdomFragment;
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment;
import org.zalvelix.smartbc.AppTestCase;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;

import java.time.Duration;

import ru.sbcs.prodom.R;

/** Prodom onboarding: welcome, sign in by SMS code, find and verify an apartment, my locations, QR sign-in. */
public class OnboardingTest extends AppTestCase {

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due within it,
     * so delayed posts fire; idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * After the click, 400 ms of looper time pass so fragment transactions and delayed handlers
     * that the click posted run before the caller inspects the screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    /**
     * Each screen the tests check is swapped into content_frame; findFragmentById returns null
     * while no fragment is attached there.
     */
    private static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The next activity the app started, past permission requests. */
    private static Intent next() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        while ((i = app.peekNextStartedActivity()) != null && i.getComponent() == null) app.getNextStartedActivity();
        // The loop before this consumes started intents with no component; the intent returned
        // here is only peeked and stays queued, so a caller can write until(() -> next() != null)
        // and then call next() again to get the same intent.
        return i;
    }

    /** The locations of the app's signed-in user as the server holds them. */
    private static String myLocations() throws Exception {
        // The session comes from the sid stored in pref_param_account, so this reads the locations
        // of whichever account was saved last, by the app or by storeSignedInAccount.
        return call("GET", "v2/me/locations/", null);
    }

    /** A pattern for my locations holding this one, verified or not. */
    private static String mine(long id, boolean verified) {
        // (?s) lets .* span newlines, and [^}]* keeps id and verified inside one JSON object, with
        // id before verified. The comma after the id matters: mine(1, true) does not match a body
        // that holds "id":11.
        return "(?s).*\"id\":" + id + ",[^}]*\"verified\":" + verified + ".*";
    }

    private static Activity verification(long locationId) {
        // Asks HookActivity for the verification flow of one location with can_skip_verification
        // false; setup() then runs create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HookActivity.class).setAction("smartbc.ui.activity.PRODOM_VERIFICATION")
                .putExtra("org.zalvelix.EXTRA_LOCATION_ID", locationId).putExtra("can_skip_verification", false);
        return Robolectric.buildActivity(HookActivity.class, intent).setup().get();
    }

    /** Types into the bottom sheet's field and presses Done. */
    private static void sheet(String text) {
        // The bottom sheet must be the latest dialog, opened by the caller's preceding click; if
        // no dialog was shown, d is null and findViewById throws.
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.validation_field);
        field.setText(text);
        // The editor action is sent straight to the field, so the sheet's Done handler submits the
        // text without any button being clicked.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(400);
    }

    private static Activity signInBySms(String mobile) throws Exception {
        Activity a = launch();
        // The mobile is typed without its leading 7; the callers look up the server's code under
        // the number with the 7 prefixed.
        click(a, R.id.btn_already_registered);
        ((EditText) a.findViewById(R.id.edit_text_view)).setText(mobile);
        click(a, R.id.btn_next);
        return a;
    }

    @Test
    public void splashActionsOpenTheirFragments() {
        String[] actions = {"action_show_info", "action_scan_qr", "action_enter_address"};
        // fragments[i] is the fragment expected for actions[i], so the two arrays must stay the
        // same length and in the same order.
        Class<?>[] fragments = {BillPhotoProdomFragment.class, QrScannerFragment.class, SearchLocationProdomFragment.class};
        for (int i = 0; i < actions.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setAction(actions[i]);
            Activity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // Runs the tasks already due, such as the commit of the fragment that the intent's
            // action chose.
            idle(0);
            assertTrue(actions[i], fragments[i].isInstance(shown(a)));
        }
    }

    @Test
    public void welcomeButtonsOpenTheirScreens() throws Exception {
        Activity a = launch();
        int[] buttons = {R.id.btn_scan_qr, R.id.btn_enter_address, R.id.btn_already_registered, R.id.info};
        // Paired by index with buttons; the last pair checks that the info button opens the
        // bill-photo screen.
        Class<?>[] fragments = {QrScannerFragment.class, SearchLocationProdomFragment.class, SignInProdomFragment.class, BillPhotoProdomFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(a)));
            // Back pops the opened fragment, so the welcome screen's buttons are showing again for
            // the next iteration.
            a.onBackPressed();
            idle(400);
        }
    }

    @Test
    public void smsCodeSignsInAndOpensTheMainScreen() throws Exception {
        Activity a = signInBySms("9990000001");
        // Waits until the server has issued a code for this number; no submit click follows the
        // typing, so the code screen acts on the text alone.
        until(() -> server.code("79990000001") != null);
        ((EditText) a.findViewById(R.id.edit_text_view)).setText(server.code("79990000001"));
        until(() -> next() != null);
        // next() peeks, so this call returns the same intent the wait found.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void smsCodeScreenResendsAfterTheServersTimeoutAndShowsAWrongCode() throws Exception {
        Activity a = signInBySms("9990000002");
        long now = SystemClock.uptimeMillis();
        // Waits until a main-looper task is scheduled more than 50 s past now, which shows that
        // the resend countdown has been posted before the clock is moved.
        until(() -> Shadows.shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > now + 50000); // the resend timer runs
        View resend = a.findViewById(R.id.btn_resend);
        idle(58000);
        assertEquals(View.INVISIBLE, resend.getVisibility());
        idle(3000);
        // Advancing 58 s keeps the resend button hidden and a further 3 s shows it, so the
        // server's timeout ends between 58 and 61 s after the code was requested.
        assertEquals(View.VISIBLE, resend.getVisibility());
        ((EditText) a.findViewById(R.id.edit_text_view)).setText(server.code("79990000002").equals("0000") ? "1111" : "0000");
        // The typed code differs from the one issued (1111 when the server sent 0000, otherwise
        // 0000), so the screen must show the error and no activity may start.
        until(() -> screen(a).contains("Wrong confirmation code"));
        assertNull(next());
        // The app goes to the background: the sign-in screen under the code screen has no view.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, new Bundle());
    }

    @Test
    public void addressSearchFindsTheFlatAndSkipAddsItUnverified() throws Exception {
        Activity a = launch();
        click(a, R.id.btn_enter_address);
        ((EditText) a.findViewById(R.id.search_input)).setText("Садовая 5");
        // One second of looper time passes after typing, so any delayed search that the input
        // posted runs before the list is polled.
        idle(1000);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The query must yield exactly one row, since both attempts click child 0.
        until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        idle(400);
        // Apartment 99 makes the screen show its add-apartment error, and the same row is then
        // tried again with 12.
        sheet("99");
        until(() -> screen(a).contains(a.getString(R.string.prodom_add_apartmet_error)));
        list.getChildAt(0).performClick();
        idle(400);
        sheet("12");
        until(() -> shown(a) instanceof VerificationProdomFragment);
        // Apartment 12 leads to the verification fragment, whose text must name that flat.
        assertTrue(screen(a).contains("Квартира 12"));
        click(a, R.id.btn_skip);
        until(() -> next() != null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Skipping leaves location 11 on the server unverified, and the app moves on to
        // MainActivity.
        assertTrue(myLocations().matches(mine(11, false)));
    }

    /** Welcome -> scan QR; the camera stand-in detects nothing, so the scanner's detector listener gets the code. */
    private static Activity scan(String code) throws Exception {
        Activity a = launch();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(a, R.id.btn_scan_qr);
        // Takes the scanner fragment's private presenter field by reflection and passes the code
        // to onDetected, the call a camera detection would make.
        ReflectionHelpers.<QrScannerPresenter>getField(shown(a), "presenter").onDetected(code);
        return a;
    }

    @Test
    public void qrScanSignsInByDeviceAndAddsTheLocation() throws Exception {
        scan("loc-11");
        until(() -> next() != null);
        // A location code sends the app to ACTION_SCAN_LOCATION instead of MainActivity, and
        // leaves location 11 unverified.
        assertEquals("smartbc.ui.activity.ACTION_SCAN_LOCATION", next().getAction());
        assertTrue(myLocations().matches(mine(11, false)));
    }

    @Test
    public void qrWithOwnerDataVerifiesTheFlatAtOnce() throws Exception {
        scan("sb-13");
        until(() -> next() != null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // This code goes straight to MainActivity, with location 12 already verified and no
        // verification form shown.
        assertTrue(myLocations().matches(mine(12, true)));
    }

    @Test
    public void verificationAddsAnUnverifiableTypeAtOnceAndChecksTheSurname() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        Activity entrance = verification(13);
        until(entrance::isFinishing);
        // Location 13 finishes the activity at once with RESULT_OK and shows no form; the last
        // assertion shows it stays unverified.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(entrance).getResultCode());
        Activity a = verification(12);
        until(() -> screen(a).contains("Квартира 13"));
        // can_skip_verification was false, so the skip button is gone.
        assertEquals(View.GONE, a.findViewById(R.id.btn_skip).getVisibility());
        click(a, R.id.btn_apply);
        sheet("Смирнова");
        until(() -> screen(a).contains("The verification data do not match"));
        click(a, R.id.btn_apply);
        // The first surname gets the mismatch message and the screen stays open; the second
        // passes, and the activity finishes with RESULT_OK.
        sheet("Соколова");
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        // Both flats end up on the server: 12 verified and 13 not.
        assertTrue(myLocations().matches(mine(12, true)) && myLocations().matches(mine(13, false)));
    }

    @Test
    public void c300VerificationRestoresTheC300SessionAndSendsItsAddress() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // Stores c300 provider credentials as a user property on the server, with the password
        // passed through Password.INSTANCE.encrypt, before the verification screen opens.
        call("PUT", "v2/users/properties/?domain=providers.c300", "{\"value\":{\"login\":\"300005\",\"password\":\"" + Password.INSTANCE.encrypt("c3pass") + "\"}}");
        Activity a = verification(21);
        until(() -> screen(a).contains("Квартира 5"));
        click(a, R.id.btn_apply);
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        // Applying finishes with RESULT_OK but leaves location 21 unverified.
        assertTrue(myLocations().matches(mine(21, false)));
    }

    @Test
    public void devicePositionListsAddressesWithoutTyping() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity a = launch();
        click(a, R.id.btn_enter_address);
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(55.75);
        here.setLongitude(37.62);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        // The fix is pushed into the shadow LocationManager after the address screen is open; the
        // list must then fill although no text was typed.
        Shadows.shadowOf((android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() > 0);
    }

    @Test
    public void myLocationsVerifyAddAndRemove() throws Exception {
        storeSignedInAccount("79990000002", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLocationsActivity.class).setAction("smartbc.prodom.ui.activity.ACTION_EDIT");
        Activity a = Robolectric.buildActivity(MyLocationsActivity.class, intent).setup().get();
        // Waits for the named location of this account to appear in the list.
        until(() -> screen(a).contains("БЦ Северный"));
        click(a, R.id.btn_verify);
        Intent verify = Shadows.shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity consumes each intent, so the intents of the verify and add clicks
        // are read one after the other; verify targets location 1.
        assertEquals(1L, verify.getLongExtra("org.zalvelix.EXTRA_LOCATION_ID", 0));
        click(a, R.id.apply_button);
        Intent add = Shadows.shadowOf(a).getNextStartedActivity();
        // The add button's intent is built as a HookActivity, and its address button must open the
        // search fragment.
        Activity hook = Robolectric.buildActivity(HookActivity.class, add).setup().get();
        click(hook, R.id.btn_enter_address);
        assertTrue(shown(hook) instanceof SearchLocationProdomFragment);
        click(a, R.id.btn_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        until(() -> !screen(a).contains("БЦ Северный"));
        // Confirming removal deletes location 1 on the server; the comma after the 1 stops an id
        // such as 11 from counting.
        assertFalse(myLocations().contains("\"id\":1,"));
    }
}
