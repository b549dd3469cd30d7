/*
 * Drives the meter, bill and C300 screens under Robolectric and checks what they do through
 * requests to the test server made with call. Each test stores a signed-in account with signIn and
 * may put a C300 login on the server with storeC300User. It then builds a screen from an intent
 * shaped like the one the app would send, and types, clicks and polls with await until the screen
 * or the server shows the expected result. A screen started for a result is read back through
 * started(Activity, Class), which leaves the matched intent in the static startedIntent for the
 * next step to open. runJob starts BillsC300JobService directly and waits on the server's event
 * list rather than on a screen.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Password;
import org.zalvelix.smartbc.service.BillsC300JobService;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.activity.WebViewActivity;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sbcs.prodom.R;

/** Meter readings, bills and payment, the C300 account and the C300 bills job, against the server stand-in. */
public class MetersBillsTest extends AppTestCase {

    @Test
    public void submitsMeterReadingsFromTheNotification() throws Exception {
        // Owning location 11 lets the meters screen load; with no owned location the user is sent
        // to HookActivity instead, as the not-owned test shows.
        signIn("79990000001", 11);
        SubmitMeterActivity a = open(SubmitMeterActivity.class, meterEvent().putExtra("org.zalvelix.notification_type", "activity"));
        // Three readings fill the first three meter fields in page order: one reading for m1, then
        // the day and night pair for m2, as the two server checks below show.
        enter(a, 125, 3150, 1230);
        click(a, org.zalvelix.smartbc.R.id.action_button);
        // The server is polled until m1's reading appears, and m2's day and night pair is then
        // checked once.
        await(() -> call("GET", "v2/meters/m1/readings/", null).contains("{\"reading\":125}"));
        assertTrue(call("GET", "v2/meters/m2/readings/", null).contains("{\"day\":3150,\"night\":1230}"));
    }

    @Test
    public void farOffReadingAndIncompleteTariffAreWarnedOf() throws Exception {
        signIn("79990000001", 11);
        SubmitMeterActivity a = open(SubmitMeterActivity.class, meterEvent());
        // Only the first field is filled, and the value 999 is what brings up the water warning
        // checked below.
        enter(a, 999);
        click(a, org.zalvelix.smartbc.R.id.action_button);
        await(() -> dialog().contains(a.getString(R.string.meter_water_exceed_warning_message)));
        // The warning is dismissed so the screen can be submitted again; dialog() reads only the
        // latest dialog, and only while it is showing.
        ShadowDialog.getLatestDialog().dismiss();
        // A water reading in range, with the day field left empty and the night field filled,
        // leaves the electricity tariff incomplete.
        enter(a, 121, null, 1230);
        click(a, org.zalvelix.smartbc.R.id.action_button);
        await(() -> dialog().contains(a.getString(R.string.meter_uncompleted_electricity_message)));
    }

    @Test
    public void notOwnedLocationAsksForVerificationAndTemporaryAccountForSignIn() throws Exception {
        // With no owned locations, the stored owner_locations array is empty.
        signIn("79990000001");
        SubmitMeterActivity a = open(SubmitMeterActivity.class, meterEvent());
        // Both the meters screen and the bill screen send such a user to HookActivity with request
        // code 1210.
        await(() -> started(a, HookActivity.class) == 1210);
        BillActivity b = open(BillActivity.class, billEvent());
        await(() -> started(b, HookActivity.class) == 1210);
        signIn("79990000001", 11);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app());
        // The stored account JSON is rewritten into a temporary account; the regex drops the
        // mobile entry together with its trailing comma, so the rest still reads as one JSON
        // object.
        p.edit().putString("pref_param_account", p.getString("pref_param_account", "").replace("\"temporary\":false", "\"temporary\":true")
                .replaceAll("\"mobile\":\"\\d+\",", "")).commit(); // a temporary account has no mobile yet
        App.clearUserComponent();
        BillActivity temporary = open(BillActivity.class, billEvent());
        // A temporary account still sees the bill; only the payment is diverted.
        await(() -> screen(temporary).contains("5249,50"));
        click(temporary, R.id.pay_button);
        // Paying from a temporary account starts HookActivity with request code 400 instead of a
        // payment.
        assertEquals(400, started(temporary, HookActivity.class));
    }

    @Test
    public void submitsC300MetersRestoringTheSession() throws Exception {
        // Location 21 is owned here, and its list of actions on the server includes the meter
        // submission used below.
        signIn("79990000001", 21);
        // Only the server property is set, so the screen has to set up the C300 session from that
        // login before it submits.
        storeC300User();
        ActivityParams params = actionParams(21, "submit_meter_readings");
        // SubmitMeterActivity.start is called from a bare Activity, and the intent it records is
        // the one the meters screen is built from.
        SubmitMeterActivity a = open(SubmitMeterActivity.class, started(() -> SubmitMeterActivity.start(open(Activity.class, null), params)));
        enter(a, 47);
        click(a, org.zalvelix.smartbc.R.id.action_button);
        // The reading arrives on the C300 path for the area rather than on the v2 meters path.
        await(() -> call("GET", "c300/meters/table_area/area-5/", null).contains("\"values\":[47]"));
    }

    @Test
    public void c300AccountIsRegisteredSignedInAndSchedulesTheBillsJob() throws Exception {
        signIn("79990000002", 21);
        // Setting the property value to null removes any stored C300 login, so the meters screen
        // asks for a C300 account.
        call("PUT", "v2/users/properties/?domain=providers.c300", "{\"value\":null}");
        ActivityParams params = actionParams(21, "submit_meter_readings");
        SubmitMeterActivity a = open(SubmitMeterActivity.class, started(() -> SubmitMeterActivity.start(open(Activity.class, null), params)));
        // The C300 account screen is started with request code 1200; its intent is kept in
        // startedIntent and opened next.
        await(() -> started(a, AccountC300Activity.class) == 1200);
        AccountC300Activity c = open(AccountC300Activity.class, startedIntent);
        await(() -> screen(c).contains(c.getString(R.string.c300_title_registration)));
        // The registration form's first three edit fields are filled in page order.
        List<EditText> fields = views(c.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("300005");
        fields.get(1).setText("Смирнов");
        fields.get(2).setText("smirnov@example.com");
        click(c, R.id.apply_button);
        // A successful registration switches the same screen to its sign-in form.
        await(() -> screen(c).contains(c.getString(R.string.c300_title_signin)));
        // Only the second field is filled on the sign-in form, with the same value storeC300User
        // encrypts.
        views(c.getWindow().getDecorView(), EditText.class).get(1).setText("c300pw");
        click(c, R.id.apply_button);
        await(c::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(c).getResultCode());
        // Signing in starts BillsC300JobService, which is read as the next service the application
        // started.
        assertEquals(BillsC300JobService.class.getName(), Shadows.shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Robolectric does not pass results between activities built on their own, so the account
        // screen's result is handed back to the meters screen here.
        Shadows.shadowOf(a).receiveResult(startedIntent, Activity.RESULT_OK, null);
        // With the account in place, the meters screen shows one meter field.
        await(() -> meterEdits(a).size() == 1);
    }

    @Test
    public void billsJobCreatesBillEventsAfterAutomaticC300SignIn() throws Exception {
        // No location is owned; only the C300 login on the server matters here.
        signIn("79990000001");
        storeC300User();
        // Opened with only the provider info, the account screen signs in with the stored login
        // without any typing and then finishes.
        Intent login = new Intent(app(), AccountC300Activity.class).putExtra("extra_provider_info", c300());
        AccountC300Activity c = open(AccountC300Activity.class, login);
        await(c::isFinishing);
        // The job that the sign-in started is run, and runJob's wait for new bill events is the
        // whole check.
        runJob(Shadows.shadowOf(app()).getNextStartedService());
    }

    @Test
    public void billsJobRestoresAnExpiredC300Session() throws Exception {
        signIn("79990000001");
        storeC300User();
        // The job is started from a bundle built by its companion; because no C300 session is
        // stored, it has to sign in first.
        Intent job = new Intent(app(), BillsC300JobService.class).putExtras(BillsC300JobService.Companion.createBundle(c300()));
        runJob(job);
    }

    @Test
    public void showsBillWithCommissionAndPaymentStaysUnpaid() throws Exception {
        signIn("79990000001", 11);
        BillActivity b = open(BillActivity.class, billEvent());
        await(() -> screen(b).contains("5249,50"));
        // The payment system's commission is shown as its own line next to the bill total.
        assertTrue(screen(b).contains("Комиссия платежной системы | 15,00"));
        click(b, R.id.pay_button);
        // With no payment available, the screen shows a message naming the app, and the bill on
        // the server stays awaiting payment.
        await(() -> screen(b).contains(b.getString(R.string.payment_not_available, b.getString(R.string.app_name))));
        assertTrue(call("GET", "v2/bills/b1/", null).contains("awaiting_payment"));
    }

    @Test
    public void paidBillShowsItsPaymentDateAndCommission() throws Exception {
        signIn("79990000001", 11);
        // Bill b2 is opened by its id alone through ActivityParams, not from an event.
        BillActivity b = open(BillActivity.class, started(() -> BillActivity.start(open(Activity.class, null), new ActivityParams(null, "b2", null, null))));
        await(() -> screen(b).contains("Комиссия платежной системы | 15,00"));
        // The expected paid date is built by formatting the API timestamp with DAY_MONTH_FORMAT.
        assertTrue(screen(b).contains(b.getString(R.string.payment_paid_at, DateUtils.DAY_MONTH_FORMAT.format(DateUtils.parseApiFormat("2026-11-15T12:00:00")))));
    }

    @Test
    public void c300BillIsPaidThroughTheWebFormUntilTheReturnUrl() throws Exception {
        signIn("79990000001", 21);
        storeC300User();
        // Bill ac-11 is loaded through the C300 provider given in the params.
        BillActivity b = open(BillActivity.class, started(() -> BillActivity.start(open(Activity.class, null), new ActivityParams(null, "ac-11", null, c300()))));
        await(() -> screen(b).contains("3120,50"));
        click(b, R.id.pay_button);
        // Paying a C300 bill starts WebViewActivity with request code 1201 and the POST parameters
        // for the web form.
        await(() -> started(b, WebViewActivity.class) == 1201);
        Intent pay = startedIntent;
        // The amount shown as 3120,50 is sent with a dot and without the trailing zero.
        assertTrue(pay.getStringExtra("extra.post_params").contains("amount=3120.5"));
        WebViewActivity w = open(WebViewActivity.class, pay);
        WebView web = views(w.getWindow().getDecorView(), WebView.class).get(0);
        // The return URL is passed to the page's WebViewClient as if the form had redirected
        // there, and that is what makes the screen finish.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.getStringExtra("extra.return_url"));
        assertTrue(w.isFinishing());
    }

    // ---- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a seed user in, owning the given locations as the app stores them. */
    private static void signIn(String mobile, long... owned) throws Exception {
        // The seed user's password is chosen by the last digit of the number.
        storeSignedInAccount(mobile, mobile.endsWith("1") ? "secret1" : "secret2");
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app());
        // An owner_locations array is inserted before '}' in the stored account JSON. For owned
        // {11, 21}, Arrays.toString gives "[11, 21]" and dropping the spaces gives [11,21]; with
        // no arguments the array is [].
        p.edit().putString("pref_param_account", p.getString("pref_param_account", "")
                .replace("}", ",\"owner_locations\":" + Arrays.toString(owned).replace(" ", "") + "}")).commit();
    }

    /** The C300 login the app keeps on the main server after a sign-in, with no C300 session on the device. */
    private static void storeC300User() throws Exception {
        // The password is encrypted with Password.INSTANCE before it goes on the server, and the
        // login is stored under the providers.c300 domain property.
        call("PUT", "v2/users/properties/?domain=providers.c300",
                "{\"value\":{\"login\":\"petrov@example.com\",\"password\":\"" + Password.INSTANCE.encrypt("c300pw") + "\"}}");
    }

    private static ExternalServiceProviderInfo c300() {
        // The provider's base URL is the test server's c300/ path, so C300 requests reach the same
        // server as the v2 ones.
        return new ExternalServiceProviderInfo("c300", server.url() + "c300/");
    }

    private static JsonObject event(String activityType) throws Exception {
        // Returns the first event in the user's feed whose payload activity has the given type;
        // events whose payload has no activity object are skipped.
        for (JsonElement e : new JsonParser().parse(call("GET", "v2/users/me/events/", null)).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("payload").getAsJsonObject("activity");
            if (a != null && activityType.equals(a.get("type").getAsString())) return e.getAsJsonObject();
        }
        // Fails the test when the seeded feed has no such event.
        throw new AssertionError("no event " + activityType);
    }

    /** What the notification of a meters event starts. */
    private static Intent meterEvent() throws Exception {
        // The intent carries only the id of the first submit_meter_readings event.
        return new Intent(app(), SubmitMeterActivity.class).putExtra("org.zalvelix.EXTRA_EVENT_ID", event("submit_meter_readings").get("id").getAsString());
    }

    /** What a tap on a bill event in the feed starts (BillActivity.startForPayResult). */
    private static Intent billEvent() throws Exception {
        JsonObject e = event("pay_bill");
        // Carries the event id, the event's creation time and the fixed bill id b1.
        return new Intent(app(), BillActivity.class).putExtra("org.zalvelix.EXTRA_EVENT_ID", e.get("id").getAsString())
                .putExtra("extra.event_date", e.get("created").getAsString()).putExtra("org.zalvelix.EXTRA_BILL_ID", "b1");
    }

    /** The params of an action of the actions grid for a location, as the server hands them out. */
    private static ActivityParams actionParams(long location, String type) throws Exception {
        // Reads the location's activities from the server and returns the params of the first one
        // with the type; the Gson instance maps the snake_case keys onto ActivityParams fields.
        for (JsonElement a : new JsonParser().parse(call("GET", "v2/locations/" + location + "/activities/", null)).getAsJsonArray())
            if (type.equals(a.getAsJsonObject().get("type").getAsString()))
                return new com.google.gson.GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(a.getAsJsonObject().get("params"), ActivityParams.class);
        // Fails the test when the location offers no such action.
        throw new AssertionError("no action " + type);
    }

    private static Intent started(Runnable starter) {
        // The starter runs right away; the intent it started is then taken from the application's
        // record of started activities.
        starter.run();
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Set by started(Activity, Class) when it finds a match, and read straight afterwards to open
     * the screen that was started.
     */
    private static Intent startedIntent;

    /** The request code the activity started the given screen with (its intent kept in startedIntent), or -1. */
    private static int started(Activity from, Class<?> screen) {
        // Drains the activity's queue of intents started for a result; entries for other screens
        // are consumed and lost, and the loop stops at the first match. Inside await, each poll
        // sees only the intents recorded since the last poll.
        for (ShadowActivity.IntentForResult next; (next = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null; )
            if (next.intent.getComponent().getClassName().equals(screen.getName())) {
                startedIntent = next.intent;
                return next.requestCode;
            }
        // -1 never equals a request code the tests wait for, so await keeps polling.
        return -1;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Like until() (20 s at most), advancing the main looper's clock for the screens' delayed steps. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, while each round moves the looper clock on by 200 ms.
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); idle(200)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private static void idle(long ms) throws Exception {
        // Runs the main-looper tasks that fall due within the next ms of virtual time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The short real sleep gives work on other threads wall-clock time between rounds.
        Thread.sleep(20);
    }

    private static void click(Activity a, int id) throws Exception {
        // performClick runs the listener at once, and the 500 ms idle that follows lets the tasks
        // it posted run.
        a.findViewById(id).performClick();
        idle(500);
    }

    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks depth-first with the parent before its children, so the list follows the order of
        // the view tree; enter and the C300 form rely on that order.
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    private static List<EditText> meterEdits(Activity a) {
        List<EditText> edits = views(a.getWindow().getDecorView(), EditText.class);
        // Other edit fields on the screen are dropped, leaving only meter inputs in tree order.
        edits.removeIf(e -> e.getId() != org.zalvelix.smartbc.R.id.meter_value_edit);
        return edits;
    }

    /** Types readings into the meter fields in page order, a null leaving a field empty; the last one typed keeps the focus. */
    private static void enter(Activity a, Integer... values) throws Exception {
        // Waits until the screen has built at least as many meter fields as there are values.
        await(() -> meterEdits(a).size() >= values.length);
        for (int i = 0; i < values.length; i++) {
            EditText edit = meterEdits(a).get(i);
            // A null clears the field and skips the focus request; for enter(a, 121, null, 1230)
            // the second field ends empty and the focus ends on the third.
            edit.setText(values[i] == null ? "" : String.valueOf(values[i]));
            if (values[i] != null) edit.requestFocus();
        }
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder s = new StringBuilder();
        // Joins the text of every TextView in the latest dialog with " | ". With no dialog, or one
        // already dismissed, the result is empty, so a contains() check on a message stays false.
        if (d != null && d.isShowing()) for (TextView t : views(d.getWindow().getDecorView(), TextView.class)) s.append(t.getText()).append(" | ");
        return s.toString();
    }

    /** Runs the job as the dispatcher stand-in starts it, and waits for its paid and awaiting bill events. */
    private static void runJob(Intent job) throws Exception {
        // The event list is read before the job starts, so the counts below compare against it.
        String before = call("GET", "v2/users/me/events/", null);
        // Builds the service, runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(BillsC300JobService.class, job).create().startCommand(0, 1);
        await(() -> {
            String after = call("GET", "v2/users/me/events/", null);
            // The wait ends only once there is both a new paid_external_bill event and a new event
            // for bill ac-11.
            return count(after, "\"paid_external_bill\"") > count(before, "\"paid_external_bill\"")
                    && count(after, "\"bill_id\":\"ac-11\"") > count(before, "\"bill_id\":\"ac-11\"");
        });
    }

    private static int count(String text, String part) {
        // split with limit -1 keeps trailing empty pieces, so the length is the number of matches
        // plus one; for "x,y," split on "," the length is 3. The extra one cancels out in runJob's
        // comparisons.
        return text.split(part, -1).length;
    }
}
