/*
 * Drives issue creation end to end under Robolectric: each test signs in, launches the app, and
 * moves from screen to screen by building each activity from the intent its predecessor started.
 * It fills form rows by their position, taps views found by their label, and then checks the
 * server's issue listing through call. The helpers idle, waitFor and waitForDialog advance the
 * main looper's clock in small steps, with short real sleeps between steps. The shoot and sign
 * helpers act as the camera and signature screens and feed their results back to the form, so
 * leakForm must come first.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.SignatureActivity;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import ru.sbcs.prodom.R;

/**
 * Creating an issue with its dynamic form, photos and signature, from the main screen's
 * actions, against the server stand-in.
 */
public class CreateIssueTest extends AppTestCase {

    /**
     * Runs before every test so that each one starts signed in, with camera and storage
     * permissions granted and external storage mounted, which the photo tests need.
     */
    @Before
    public void signIn() throws Exception {
        // Stores the account whose mobile number accountWithoutMobileIsAskedForOneBeforeSending
        // later strips out of the stored preference.
        storeSignedInAccount("79990000001", "secret1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots it resolved, and each test has its own files folder.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a static field that is not public, so access must be switched on before
        // get(null) can read the map and clear it.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void houseIssueIsSentFromTheIssueTypesOfAnEntrance() throws Exception {
        // launch() returns the activity that started the main screen, and next builds the main
        // screen from that intent.
        Activity main = next(launch());
        click(main, "Заявка в дом");
        Activity select = next(main);
        click(select, "Подъезд 1");
        Activity types = next(select);
        click(types, "Уборка");
        Activity form = next(types);
        input(form, 0, "Грязно на лестнице");
        click(form, form.getString(R.string.issue_create));
        // The confirmation dialog appears only after the send has finished, so the issue is
        // already in the listing checked on the next line.
        Dialog sent = waitForDialog(form.getString(R.string.title_issue_sent));
        assertTrue(call("GET", "issues/", null).contains("Грязно на лестнице"));
        sent.cancel();
        // Cancelling the dialog posts work to the looper, and these 100 ms let the form record its
        // result and finish before the assertions run.
        idle(100);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // Delivers the form's RESULT_OK back to the issue-types screen, as the system would, to
        // check that this screen also closes once an issue is sent.
        Shadows.shadowOf(types).receiveResult(Shadows.shadowOf(types).peekNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(types.isFinishing());
    }

    @Test
    public void verifiableApartmentOffersItsActionsInsteadOfTypes() throws Exception {
        Activity main = next(launch());
        click(main, "Заявка в дом");
        // Takes the location extra that the main screen put on its next intent and hands it to
        // NewIssueProdomActivity, which is built directly rather than through next.
        Parcelable apartment = Shadows.shadowOf(main).peekNextStartedActivity().getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        NewIssueProdomActivity prodom = Robolectric.buildActivity(NewIssueProdomActivity.class,
                new Intent(main, NewIssueProdomActivity.class).putExtra("org.zalvelix.EXTRA_LOCATION", apartment)).setup().get();
        waitFor(prodom, "Заявка в квартиру");
        // The apartment in this account shows the actions fragment in the frame instead of a list
        // of issue types.
        assertTrue(prodom.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof ActionsProdomFragment);
    }

    @Test
    public void emptyRequiredFieldWrongMobileAndFloorOutOfBoundsAreRefusedBeforeSending() throws Exception {
        // Rows 0, 1 and 2 of the leak form are text fields; row 0 is left empty on the first tap
        // so that only the mandatory error can appear.
        Activity form = leakForm();
        String before = call("GET", "issues/", null);
        input(form, 1, "123");
        click(form, form.getString(R.string.issue_create));
        waitFor(form, form.getString(R.string.error_field_mandatory));
        input(form, 0, "Течёт кран");
        input(form, 2, "99");
        click(form, form.getString(R.string.issue_create));
        waitFor(form, form.getString(R.string.error_field_format));
        waitFor(form, form.getString(R.string.error_field_out_of_max));
        // An unchanged listing shows that neither refused tap reached the server.
        assertEquals(before, call("GET", "issues/", null));
    }

    @Test
    public void accountWithoutMobileIsAskedForOneBeforeSending() throws Exception {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Removes the literal mobile entry, comma included, from the stored account JSON. If that
        // exact substring is absent, the preference is written back unchanged.
        prefs.edit().putString("pref_param_account", prefs.getString("pref_param_account", "").replace("\"mobile\":\"79990000001\",", "")).commit();
        Activity form = leakForm();
        String before = call("GET", "issues/", null);
        input(form, 0, "Течёт кран");
        click(form, form.getString(R.string.issue_create));
        // Instead of sending, the form starts the mobile-entry screen by its action string;
        // getNextStartedActivity consumes that intent.
        assertEquals("smartbc.ui.activity.PRODOM_CREATE_MOBILE", Shadows.shadowOf(form).getNextStartedActivity().getAction());
        assertEquals(before, call("GET", "issues/", null));
    }

    @Test
    public void photoFromTheCameraIsUploadedBeforeTheIssueIsSent() throws Exception {
        Activity form = leakForm();
        input(form, 0, "Течёт кран");
        shoot(form, 1600, 1200);
        click(form, form.getString(R.string.issue_create));
        waitForDialog(form.getString(R.string.title_issue_sent));
        // Requires a photos array holding exactly one numeric id: "photos":[42] matches, while
        // "photos":[] or "photos":[42,43] do not.
        assertTrue(call("GET", "issues/", null).matches("(?s).*\"photos\":\\[\\d+].*"));
    }

    /** The photo field and the signature field upload at once; here the image code's clock stands still meanwhile. */
    @Test
    @Config(instrumentedPackages = "org.zalvelix.smartbc.util.image")
    public void photoAndSignatureUploadedTogetherEachKeepTheirOwnFile() throws Exception {
        // The photo goes to row 6 and the signature to row 7, and both are in place before the
        // single tap on the create button.
        Activity form = leakForm();
        input(form, 0, "Течёт кран");
        shoot(form, 1600, 1200);
        sign(form);
        String before = call("GET", "issues/", null);
        click(form, form.getString(R.string.issue_create));
        // No dialog is awaited here, so the test polls until the listing differs from the snapshot
        // taken before the tap.
        until(() -> !call("GET", "issues/", null).equals(before));
        String issues = call("GET", "issues/", null); // the newest first
        // The reluctant .*? stops at the first photos and signature entries, which belong to the
        // new issue. For example, "photos":[17] yields 17 and a fetch of files/17/content; the two
        // file bodies must differ.
        assertNotEquals(call("GET", "files/" + issues.replaceAll("(?s).*?\"photos\":\\[(\\d+)].*", "$1") + "/content", null),
                call("GET", "files/" + issues.replaceAll("(?s).*?\"signature\":(\\d+).*", "$1") + "/content", null));
    }

    /** Draws a stroke on the signature screen of the leak form's signature field and keeps it. */
    private static void sign(Activity form) throws Exception {
        // Row 7's picker tile starts the signature screen; the form's started intent is then
        // consumed and built into that activity.
        click(form, picker(form, 7));
        Intent drawing = Shadows.shadowOf(form).getNextStartedActivity();
        Activity signature = Robolectric.buildActivity(SignatureActivity.class, drawing).setup().get();
        View pad = signature.findViewById(R.id.drawingView);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
        // a press at (10,10) and a release at (50,40) that draws one stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 40, 0));
        click(signature, signature.getString(R.string.done));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(signature).getResultCode());
        // Returns the same intent to the form with RESULT_OK and no data, the way the system
        // delivers a finished activity's result.
        Shadows.shadowOf(form).receiveResult(drawing, Activity.RESULT_OK, null);
    }

    /** Adds a photo of this size to the leak form's photo field through the camera. */
    private static void shoot(Activity form, int width, int height) throws Exception {
        // Tapping row 6's picker opens a chooser dialog, and its camera entry makes the form start
        // ACTION_IMAGE_CAPTURE.
        click(form, picker(form, 6));
        ShadowDialog.getLatestDialog().findViewById(org.zalvelix.smartbc.R.id.photo_picker_camera_parent_view).performClick();
        Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the form expects the camera to put it: in the external
        // pictures folder, under the last path segment of the EXTRA_OUTPUT Uri.
        try (OutputStream out = new FileOutputStream(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            // A blank width×height bitmap, saved as JPEG at quality 100, stands for the shot; the
            // photo tests use 1600×1200.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Reports the capture as done, so the form picks up the file written above.
        Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void signatureIsDrawnSavedAndUploadedWithTheIssue() throws Exception {
        Activity form = leakForm();
        input(form, 0, "Течёт кран");
        sign(form);
        click(form, form.getString(R.string.issue_create));
        waitForDialog(form.getString(R.string.title_issue_sent));
        // Requires a numeric signature id on the stored issue, such as "signature":55.
        assertTrue(call("GET", "issues/", null).matches("(?s).*\"signature\":\\d+.*"));
    }

    /** The apartment's leak form, picked through the types of the apartment issue action. */
    private static Activity leakForm() throws Exception {
        // Opens the apartment issue entry from the main screen and checks that the next screen is
        // NewIssueActivity.
        Activity main = next(launch());
        click(main, "Заявка в квартиру");
        Activity issue = next(main);
        assertTrue(issue instanceof NewIssueActivity);
        click(issue, "Сантехника");
        click(issue, "Протечка");
        // The create button appears only once the chosen type's form has loaded, so callers can
        // fill rows as soon as this returns.
        waitFor(issue, issue.getString(R.string.issue_create));
        return issue;
    }

    /** Types into the n-th text field of the form. */
    private static void input(Activity form, int n, String text) {
        // Each child of parent_view is one form row, in order. n counts every row, not just the
        // text ones, and the row must contain edit_text_view.
        ViewGroup fields = form.findViewById(org.zalvelix.smartbc.R.id.parent_view);
        ((EditText) fields.getChildAt(n).findViewById(R.id.edit_text_view)).setText(text);
    }

    /** The picker tile of the n-th (file) field of the form. */
    private static View picker(Activity form, int n) {
        // Rows are counted as in input; a file row keeps its tiles in value_view.
        ViewGroup fields = form.findViewById(org.zalvelix.smartbc.R.id.parent_view);
        ViewGroup tiles = fields.getChildAt(n).findViewById(org.zalvelix.smartbc.R.id.value_view);
        // The picker tile is taken as the last tile, so it is still found after photos have been
        // added ahead of it.
        return tiles.getChildAt(tiles.getChildCount() - 1);
    }

    /** The activity this one started last, created as the system would. */
    private static Activity next(Activity from) throws Exception {
        // peek leaves the intent in the queue, so calling next twice on the same activity builds
        // the same screen again.
        Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
        // Loads the target class named by the intent's component and runs it through create, start
        // and resume with that intent.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Gives what the new screen posted while starting 100 ms of looper time to run.
        idle(100);
        return a;
    }

    /**
     * Waits until a visible view shows exactly this text, then taps it or its nearest clickable
     * parent.
     */
    private static void click(Activity activity, String text) throws Exception {
        waitFor(activity, text);
        // The search covers the whole window, so the first match found depth-first is the one
        // tapped.
        click(activity, find(activity.getWindow().getDecorView(), text));
    }

    /** Taps the view (or its clickable parent) a second after the last tap. */
    private static void click(Activity activity, View view) throws Exception {
        while (!view.isClickable()) view = (View) view.getParent();
        // Moves the looper clock a full second before each tap, so consecutive taps are always at
        // least one simulated second apart.
        idle(1000);
        view.performClick();
        // Runs what the tap posted within the next 100 ms.
        idle(100);
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span.
     */
    private static void idle(long ms) {
        // Duration.ofMillis wraps the milliseconds for idleFor.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, its clock going on, until the activity shows the text. */
    private static void waitFor(Activity activity, String text) throws Exception {
        // Gives up after 300 rounds of 50 ms looper time plus 10 ms of real sleep: about 15 s on
        // the looper clock and at least 3 s of wall time.
        for (int i = 0; find(activity.getWindow().getDecorView(), text) == null; i++) {
            // The failure message includes the activity's screen, which helps show what was
            // displayed instead.
            if (i == 300) throw new AssertionError("no " + text + " on " + screen(activity));
            idle(50);
            // The real sleep gives work on other threads, such as server calls, time to finish
            // between looper steps.
            Thread.sleep(10);
        }
    }

    /**
     * Polls the most recently created dialog, with the same 300-round limit and step sizes as
     * waitFor.
     */
    private static Dialog waitForDialog(String text) throws Exception {
        for (int i = 0; ; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog is returned only while it is showing and contains the exact text;
            // an older dialog is never checked.
            if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d;
            if (i == 300) throw new AssertionError("no dialog " + text);
            idle(50);
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search for a TextView whose text equals this string exactly; the first match in
     * child order wins.
     */
    private static View find(View view, String text) {
        // A view that is INVISIBLE or GONE, together with everything under it, is skipped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares with the CharSequence as shown, so styled text is matched by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Reached when neither this view nor any visible descendant shows the text.
        return null;
    }
}
