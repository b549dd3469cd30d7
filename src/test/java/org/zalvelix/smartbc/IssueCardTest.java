/*
 * Drives the issue screens end to end under Robolectric. Each test files issues through
 * authenticated HTTP calls and signs a role in. It then builds the list or card activity, clicks,
 * types or scans, and polls both the screen text and the server's issue JSON until the expected
 * state appears. Started activities are not created by themselves: next() builds whatever the
 * previous screen started, and returnTo() hands a finished screen's result back, so screens are
 * built and returned in the order the app started them. idle() advances the main looper's clock so
 * posted and delayed work runs.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.activity.IssueListActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import jpos.FiscalPrinter;

import ru.sbcs.prodom.R;

/** Issue lists, the issue card and its actions, history, photos and print, against the server stand-in. */
public class IssueCardTest extends AppTestCase {

    /** Calls the server as the given seed user; returns the response body. */
    static String call(String mobile, String method, String path, String body) throws Exception {
        // Logs in on a first connection for every call, so each request carries a fresh session
        // for the given seed user. The password is a fixed prefix plus the mobile's character at
        // index 10, the last digit of an 11-digit number, so a shorter mobile throws here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "users/login/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"mobile\":\"" + mobile + "\",\"password\":\"secret" + mobile.charAt(10) + "\"}").getBytes("UTF-8"));
        }
        // Keeps only the name=value part of the session cookie, dropping the attributes after the
        // first semicolon. If the login answers without a Set-Cookie header, the header is null
        // and this line throws, failing the test here.
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/json");
        // The output mode and body are set only for a non-null body, so GET calls send nothing.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes("UTF-8")); }
        }
        // Status codes of 400 and above are read from the error stream, so a refused action
        // returns its error body instead of throwing. The \A delimiter makes Scanner return the
        // whole stream as one token, and an empty body makes next() throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Account fields with no enclosing braces, passed to signIn with the mobile. The executor and
     * the responsible both carry as manager the same id 1 that MANAGER has.
     */
    static final String EXECUTOR = "\"id\":2,\"roles\":[\"EXECUTIVE\"],\"manager\":{\"id\":1,\"name\":\"Иван\",\"surname\":\"Петров\"}";
    static final String RESPONSIBLE = "\"id\":3,\"roles\":[\"RESPONSIBLE\",\"SUPERVISOR\"],\"manager\":{\"id\":1,\"name\":\"Иван\",\"surname\":\"Петров\"}";
    static final String MANAGER = "\"id\":1,\"roles\":[\"USER\",\"MANAGER\"]";

    /**
     * The manager files an issue of this type (3 cleaning, 4 checklist, 2 leak: the executor's; 5 order: the responsible's;
     * 9 gathering: the picker's; 7 delivery, 8 end of shift: the courier's).
     */
    static long newIssue(String type) throws Exception {
        // Type 5 is filed with an order attribute and every other type with a comment;
        // managerOpensAnOfficeIssueReadOnly later looks for that comment on the card.
        return newIssue(type, "5".equals(type) ? "\"order\":\"o1\"" : "\"comment\":\"Грязно\"");
    }

    static long newIssue(String type, String attributes) throws Exception {
        // Always files as the manager's mobile at location 11. The attributes are spliced into the
        // JSON as they are, so they must already be valid JSON members.
        String json = call("79990000001", "POST", "issues/create/", "{\"issue_type_id\":\"" + type + "\",\"location_id\":11,\"attributes\":{" + attributes + "}}");
        // Takes the first "id" number in the response. The lazy .*? stops at the earliest match,
        // (?s) lets it cross line breaks, and "display_id" does not count because a quote must
        // come right before id. For example {"id":42,...} gives 42; a body with no such key comes
        // back whole and parseLong throws.
        return Long.parseLong(json.replaceAll("(?s).*?\"id\":(\\d+).*", "$1"));
    }

    /** The main screen opened on the account's issue lists, as the card's up navigation opens it. */
    static MainActivity lists(IssueMode mode) {
        // Sets the extras the card's up navigation sets: the drawer's account position on the
        // given list. setup() takes the activity through create, start and resume before it is
        // returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACCOUNT)
                .putExtra("extra.navigation.list.type", mode);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the activity the given one started (for a result), as the system would. */
    static Activity next(Activity from) {
        // Takes the next start this activity recorded and builds that class with the recorded
        // intent. If nothing was started the intent is null and this line throws.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name is rethrown as an assertion failure, so callers need not
            // declare the checked exception.
            throw new AssertionError(e);
        }
    }

    /** Confirms the dialog the card shows next. */
    static void confirm() throws Exception {
        // Waits for a dialog that is showing and already holds the positive button, so an older
        // dismissed dialog, or one without that button yet, is never clicked. The id comes from
        // the library's R class, not the app's.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(org.zalvelix.smartbc.R.id.positive) != null);
        ShadowDialog.getLatestDialog().findViewById(org.zalvelix.smartbc.R.id.positive).performClick();
    }

    /** The card of an issue as the list opens it. */
    static Activity card(IssueMode mode, long id) throws Exception {
        // _IssueActivity picks the card class for the mode; the issue id and mode travel as the
        // extras a list would set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), _IssueActivity.getIssueActivityClass(mode))
                .putExtra("org.zalvelix.EXTRA_ISSUE_ID", id).putExtra("org.zalvelix.EXTRA_ISSUE_MODE", mode);
        Activity card = Robolectric.buildActivity(_IssueActivity.getIssueActivityClass(mode), intent).setup().get();
        // The header with the issue number shows the issue has loaded; the extra 100 ms lets work
        // posted after the load run before the test acts.
        until(() -> screen(card).contains("Issue No. " + id));
        idle(100);
        return card;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running every task that falls due within that
        // span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the card's action menu and picks the action with this label. */
    static void fab(Activity card, String label) {
        // Opens the action menu and gives it 100 ms before its labels are searched.
        card.findViewById(R.id.fab).performClick();
        idle(100);
        // Climbs from the label to the nearest ancestor that holds a fab id and clicks the first
        // fab in it, the item's own button. A label not on screen leaves v null, and the climb
        // throws.
        View v = text(card.getWindow().getDecorView(), label);
        while ((v = (View) v.getParent()).findViewById(R.id.fab) == null) ;
        v.findViewById(R.id.fab).performClick();
        // The 500 ms lets the item's click work run before the caller looks for a dialog or a
        // started activity.
        idle(500);
    }

    /** Taps the list row whose text ends with this text. */
    static void tap(Activity list, String text) throws Exception {
        // Polls until the text appears, because the list may still be loading.
        until(() -> text(list.getWindow().getDecorView(), text) != null);
        // Climbs from the matching text to its ancestor with id item, the row view whose click
        // opens the issue.
        View row = text(list.getWindow().getDecorView(), text);
        while ((row = (View) row.getParent()).getId() != R.id.item) ;
        row.performClick();
    }

    /** Hands the result of the activity started last by from back to it. */
    static void returnTo(Activity from, Activity started) {
        // Pairs the pending start-for-result request with the started activity's result code and
        // intent. Call it only after the started screen has set its result, for example once it is
        // finishing.
        Shadows.shadowOf(from).receiveResult(Shadows.shadowOf(from).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
    }

    static View text(View v, String text) {
        // First match in depth-first order, or null when nothing matches.
        List<View> found = texts(v, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    static List<View> texts(View v, String text, List<View> found) {
        // Checks a view before its children, so matches come in pre-order. Matching is by suffix,
        // so an empty text collects every TextView, EditTexts included.
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, found);
        return found;
    }

    static String issue(long id) throws Exception {
        // Reads the issue as the manager who filed it, so server state is checked whoever is
        // signed in on the device.
        return call("79990000001", "GET", "issues/" + id + "/", null);
    }

    @Test
    public void executorTakesAnIssueFromTheInbox() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        MainActivity main = lists(IssueMode.INBOX);
        tap(main, "№ " + id);
        Activity card = next(main);
        until(() -> screen(card).contains("Уборка") && screen(card).contains("Issue acquire"));
        card.findViewById(R.id.btn_accuire_issue).performClick();
        // The trailing comma keeps id 1 from matching display id 12. The same button toggles
        // between acquire and release, and each press must show up in the executor's in-progress
        // list.
        until(() -> call("79990000002", "GET", "issues/in_progress/", null).contains("\"display_id\":" + id + ","));
        until(() -> screen(card).contains("Issue release"));
        card.findViewById(R.id.btn_accuire_issue).performClick();
        until(() -> !call("79990000002", "GET", "issues/in_progress/", null).contains("\"display_id\":" + id + ","));
    }

    @Test
    public void executorSendsTheIssueForReviewAndTheListDropsIt() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        MainActivity main = lists(IssueMode.INBOX);
        tap(main, "№ " + id);
        Activity card = next(main);
        until(() -> screen(card).contains("Issue close"));
        card.findViewById(R.id.btn_issue_close).performClick();
        confirm();
        until(card::isFinishing);
        assertTrue(issue(id).contains("\"current_status\":\"closed\""));
        // The card finishes with result code 301 after the close. The list is expected to drop the
        // issue only once that result has been handed back to it.
        assertEquals(301, Shadows.shadowOf(card).getResultCode());
        returnTo(main, card);
        until(() -> !shows(main, id));
    }

    @Test
    public void executorEscalatesToTheManagerWhoProceedsIt() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu escalate");
        confirm();
        until(card::isFinishing);
        // Escalation makes user 1, the manager, responsible, and the manager then proceeds the
        // same issue from their own inbox; the issue JSON is the failure message.
        assertTrue(issue(id), issue(id).contains("\"responsible_users\":[1]"));
        App.clearUserComponent();
        signIn("79990000001", MANAGER);
        Activity managerCard = card(IssueMode.INBOX, id);
        managerCard.findViewById(R.id.btn_issue_proceed_to_next_step).performClick();
        confirm();
        until(managerCard::isFinishing);
        assertTrue(issue(id).contains("\"current_status\":\"on_check\""));
    }

    @Test
    public void historyListsTheIssueTransactions() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu history");
        Activity history = next(card);
        // The history screen lists the issue's transactions, its creation among them.
        assertTrue(screen(history).contains("Issue action create"));
    }

    @Test
    public void printSendsTheIssueByEmail() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu print issue");
        // The email field is a compound view, so the address goes into its inner edit text. Apply
        // finishes the print screen, and the card shows the print message once the result comes
        // back.
        Activity print = next(card);
        ((TextView) print.findViewById(R.id.email_field).findViewById(R.id.edit_text_view)).setText("a@b.ru");
        print.findViewById(R.id.apply_button).performClick();
        until(print::isFinishing);
        returnTo(card, print);
        idle(100);
        assertTrue(screen(card).contains("Print issue"));
    }

    @Test
    public void executorMarksTheIssueAsAnAccident() throws Exception {
        long id = newIssue("3");
        signIn("79990000002", EXECUTOR);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu accident");
        confirm();
        until(() -> issue(id).contains("\"accident\":true"));
    }

    static boolean shows(Activity list, long id) {
        // Requires " |" right after the number and appends one, so an entry at the very end of the
        // text still matches while № 1 does not match inside № 12.
        return (screen(list) + " |").contains("№ " + id + " |");
    }

    @Test
    public void resolvedListSearchesByNumberAndFiltersByType() throws Exception {
        long cleaning = newIssue("3"), round = newIssue("4");
        // Both issues are closed through the API as the executor before the list is built, so they
        // are already resolved when it loads.
        for (long id : new long[]{cleaning, round}) call("79990000002", "POST", "issues/" + id + "/process/", "{\"action\":\"close\"}");
        signIn("79990000002", EXECUTOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueListActivity.class).putExtra(IssuesFragment.EXTRA_ISSUE_MODE, IssueMode.RESOLVED);
        Activity list = Robolectric.buildActivity(IssueListActivity.class, intent).setup().get();
        try {
            until(() -> shows(list, cleaning) && shows(list, round));
        } catch (AssertionError e) {
            // Robolectric idles between onCreate and the window's attachment, where a fast first
            // page is dropped as not visible (a device does both in one message): the user pulls.
            ((IssuesFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.content_frame)).onRefresh();
            until(() -> shows(list, cleaning) && shows(list, round));
        }
        // A search by number keeps only that issue; adding a second comma-separated term after the
        // number leaves the same result.
        list.findViewById(R.id.btn_search).performClick();
        EditText input = list.findViewById(R.id.search_input);
        input.setText("№" + round);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> shows(list, round) && !shows(list, cleaning));
        input.setText("№" + round + ", 12345678901");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> shows(list, round) && !shows(list, cleaning));
        list.onBackPressed();
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_filter);
        Activity filter = next(list);
        filter.findViewById(R.id.issue_types_value).performClick();
        // The filter screen opens a type chooser. The chooser's result goes back to the filter
        // first and then the filter's result to the list, in the order they were started.
        Activity types = next(filter);
        tap(types, "Уборка");
        types.onBackPressed();
        returnTo(filter, types);
        assertTrue(screen(filter).contains("Уборка"));
        filter.findViewById(R.id.apply_button).performClick();
        returnTo(list, filter);
        until(() -> shows(list, cleaning) && !shows(list, round));
    }

    /** The author's main screen, showing the rating dialog for this issue once the executor closed it. */
    static Activity ratingDialog(long id) throws Exception {
        // The executor closes the issue through the API before the manager's app starts, so the
        // launch finds a closed issue and shows the rating dialog. The main screen is returned so
        // callers can follow what the dialog starts.
        call("79990000002", "POST", "issues/" + id + "/process/", "{\"action\":\"close\"}");
        signIn("79990000001", MANAGER);
        Activity main = next(launch());
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    @Test
    public void authorRatesTheClosedIssueFromTheMainScreen() throws Exception {
        long id = newIssue("2");
        // The stars are children of one parent in order, so index 4 is the fifth star and must
        // yield rating 5.
        ratingDialog(id);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rating_stars_parent_view)).getChildAt(4).performClick();
        until(() -> issue(id).contains("\"rating\":5"));
    }

    @Test
    public void authorRefusesTheRatingByClosingTheDialog() throws Exception {
        long id = newIssue("2");
        ratingDialog(id);
        // Cancelling instead of picking a star must record a refused review.
        ShadowDialog.getLatestDialog().cancel();
        until(() -> issue(id).contains("\"review_status\":\"refused\""));
    }

    @Test
    public void authorRatesTheIssueOnItsCard() throws Exception {
        long id = newIssue("2");
        Activity main = ratingDialog(id);
        ShadowDialog.getLatestDialog().findViewById(R.id.rating_dialog_btn_open_issue).performClick();
        Activity card = next(main);
        // Index 3 is the fourth star, hence rating 4.
        until(() -> screen(card).contains("Issue rate"));
        ((ViewGroup) card.findViewById(R.id.rating_stars_parent_view)).getChildAt(3).performClick();
        until(() -> issue(id).contains("\"rating\":4"));
    }

    /** Presses the card's button and picks the executor in the chooser it opens; the card then closes. */
    static void chooseExecutor(Activity card, int button) throws Exception {
        // Picks the executor by the display name the chooser lists. The card must finish after
        // returnTo, so callers check the server only after this returns.
        card.findViewById(button).performClick();
        Activity chooser = next(card);
        tap(chooser, "Соколов Павел");
        chooser.findViewById(R.id.apply_button).performClick();
        returnTo(card, chooser);
        until(card::isFinishing);
    }

    @Test
    public void responsibleAssignsAnExecutor() throws Exception {
        long id = newIssue("5");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.INBOX, id);
        chooseExecutor(card, R.id.btn_issue_choose_executor);
        // User 4 is the executor picked in the chooser.
        assertTrue(issue(id).contains("\"responsible_users\":[4]"));
    }

    @Test
    public void supervisorChangesTheSla() throws Exception {
        long id = newIssue("5");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu change time");
        Activity sla = next(card);
        // The option's label picks the SLA and the comment is filled before applying; the server
        // must then store sla_id 2.
        tap(sla, "4 рабочих часа");
        ((TextView) sla.findViewById(R.id.comment_edit_text)).setText("Срочно");
        sla.findViewById(R.id.apply_button).performClick();
        returnTo(card, sla);
        until(() -> issue(id).contains("\"sla_id\":2"));
    }

    @Test
    public void scannerGathersTheOrderLine() throws Exception {
        // Type 9 is filed with an order instead of the comment the one-argument form would add,
        // and the picker signs in through the screens.
        long id = newIssue("9", "\"order\":\"o1\"");
        signInOnScreen("79990000006");
        Activity card = card(IssueMode.INBOX, id);
        // One scan must also take the issue into progress for the picker, and the card's counters
        // must read 1 of 2 and 1 of 3 with no not-in-order message.
        scan(card, "4600000000017");
        until(() -> call("79990000006", "GET", "issues/in_progress/", null).contains("\"display_id\":" + id + ","));
        until(() -> screen(card).contains("1 of 2 pcs") && screen(card).contains("1 of 3 pcs"));
        assertFalse(screen(card), screen(card).contains("нет в этом заказе"));
    }

    /** The scanner types the code as keys and ends it with Enter. */
    static void scan(Activity card, String code) {
        for (char c : code.toCharArray()) {
            // Digit key codes are consecutive, so '7' becomes KEYCODE_0 + 7, which is KEYCODE_7; a
            // non-digit character would map to an unrelated key.
            card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
        // Only the Enter press is sent, with no release.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void scannerRefusesAnExtraItemAndAForeignProduct() throws Exception {
        long id = newIssue("9", "\"order\":\"o1\"");
        signInOnScreen("79990000006");
        // Clicking the row with that product name selects its line, whose counter reads 1 of 1.
        // The next two scans must each be refused with their own message, and the other line stays
        // at 1 of 3.
        Activity card = card(IssueMode.INBOX, id);
        ((View) text(card.getWindow().getDecorView(), "Помпа").getParent()).performClick();
        until(() -> screen(card).contains("1 of 1 pcs"));
        scan(card, "4600000000024");
        until(() -> screen(card).contains("необходимо всего 1 позиций"));
        scan(card, "4600000000099");
        until(() -> screen(card).contains("нет в этом заказе"));
        assertTrue(screen(card).contains("1 of 3 pcs"));
    }

    @Test
    public void cashierRefundsTheResolvedOrderOnThePrinter() throws Exception {
        signInOnScreen("79990000005");
        // A shift is opened on the printer first. After the refund the printer must hold two
        // documents, and the second is the refund checked below.
        OrdersPrintersTest.openShift("00:22:21:00:00:22");
        long id = newIssue("7", "\"order\":\"o2\",\"_delivery_status\":2");
        call("79990000005", "POST", "issues/" + id + "/process/", "{\"action\":\"close\"}");
        // Type 7 is filed with an order and a delivery status, closed by the cashier, then opened
        // from the resolved list.
        Activity card = card(IssueMode.RESOLVED, id);
        fab(card, "Fab menu order refuse");
        confirm();
        until(() -> FiscalPrinter.getDocuments("00:22:21:00:00:22").size() == 2);
        FiscalPrinter.Document refund = FiscalPrinter.getDocuments("00:22:21:00:00:22").get(1);
        assertEquals(FiscalPrinter.REFUND, refund.kind);
        assertEquals(Arrays.asList("Вода 19 л 2 x 27000", "Помпа 1 x 50000"), refund.lines);
        // The refund's receipt number must reach the order's receipts on the server, read here in
        // the responsible's session.
        until(() -> call("79990000003", "GET", "v2/orders/o2/receipts/", null).contains("\"receipt_number\":" + refund.number + ","));
        confirm(); // the success message; the card rebuilds its action menu 20 ms after the refund
        idle(100);
        // A second refund on the same order only offers a reprint, so the printer's document count
        // stays at 2.
        fab(card, "Fab menu order refuse");
        confirm();
        until(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Повторная печать чека для заказа № 1002") != null);
        assertEquals(2, FiscalPrinter.getDocuments("00:22:21:00:00:22").size());
    }

    @Test
    public void closingAnAccidentCreatesItsEffect() throws Exception {
        long id = newIssue("5");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu accident");
        confirm();
        until(() -> issue(id).contains("\"accident\":true"));
        // Closing an accident takes two confirmations and then opens the after-works form.
        // Applying that form must make the server mark accident_afterworks.
        card.findViewById(R.id.btn_issue_close).performClick();
        confirm();
        confirm();
        Activity effect = next(card);
        tap(effect, "4 рабочих часа");
        ((TextView) effect.findViewById(R.id.comment_edit_text)).setText("Залило");
        effect.findViewById(R.id.apply_button).performClick();
        returnTo(card, effect);
        until(() -> issue(id).contains("\"accident_afterworks\":true"));
    }

    @Test
    public void responsibleReopensAnIssueOnReview() throws Exception {
        long id = newIssue("5");
        // The responsible proceeds the issue through the API first, so the card can open it in
        // ON_REVIEW mode.
        call("79990000003", "POST", "issues/" + id + "/process/", "{\"action\":\"proceed\"}");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.ON_REVIEW, id);
        chooseExecutor(card, R.id.btn_issue_reopen);
        assertTrue(issue(id).contains("\"current_status\":\"in_progress\""));
    }

    @Test
    public void responsibleAppliesTheChecklistReview() throws Exception {
        long id = newIssue("4");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.ON_REVIEW, id);
        // Clicks every view whose text ends with Yes, answering each checklist question.
        for (View yes : texts(card.getWindow().getDecorView(), "Yes", new ArrayList<>())) yes.performClick();
        card.findViewById(R.id.btn_issue_checklist_on_review).performClick();
        confirm();
        until(card::isFinishing);
        assertEquals(301, Shadows.shadowOf(card).getResultCode());
        assertTrue(issue(id).contains("\"action\":\"review\""));
    }

    @Test
    public void responsibleSavesOneChecklistAnswer() throws Exception {
        long id = newIssue("4");
        signIn("79990000003", RESPONSIBLE);
        Activity card = card(IssueMode.ON_REVIEW, id);
        for (View yes : texts(card.getWindow().getDecorView(), "Yes", new ArrayList<>())) yes.performClick();
        // Clicking Yes alone, without applying the review, must save the answer on the server.
        until(() -> issue(id).contains("\"attributes_review\":{\"doors\":true}"));
    }

    @Test
    public void escalationAsksForItsOwnAttributes() throws Exception {
        // Type 6 is filed with audit and item attributes. Escalating it opens a form for the
        // escalation's own attributes instead of a confirmation.
        long id = newIssue("6", "\"audit\":1,\"item\":1");
        signIn("79990000002", EXECUTOR);
        Activity card = card(IssueMode.INBOX, id);
        fab(card, "Fab menu escalate");
        Activity form = next(card);
        // An empty suffix matches every TextView, so every editable field gets the same reason.
        for (View v : texts(form.getWindow().getDecorView(), "", new ArrayList<>()))
            if (v instanceof EditText) ((EditText) v).setText("Нет ключа");
        form.findViewById(R.id.apply_button).performClick();
        returnTo(card, form);
        until(card::isFinishing);
        assertTrue(issue(id), issue(id).contains("\"reason\":\"Нет ключа\""));
    }

    @Test
    public void managerOpensAnOfficeIssueReadOnly() throws Exception {
        long id = newIssue("3");
        // The executor takes the issue into progress through the v2 endpoint before the manager
        // opens the office list.
        call("79990000002", "POST", "v2/issues/in-progress/", "{\"issue_id\":" + id + "}");
        signIn("79990000001", MANAGER);
        MainActivity main = lists(IssueMode.OFFICE);
        tap(main, "№ " + id);
        Activity card = next(main);
        until(() -> screen(card).contains("Грязно"));
        assertFalse(screen(card).contains("Issue close"));
        // A read-only card shows no close action and no visible acquire button.
        assertTrue(card.findViewById(R.id.btn_accuire_issue).getVisibility() != View.VISIBLE);
    }

    @Test
    public void issuePhotoOpensInTheViewer() throws Exception {
        // A file record is created, completed with a hash, and attached as the issue's single
        // photo, so the viewer's pager must hold exactly one page.
        String file = call("79990000001", "POST", "files/", "{}").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        call("79990000001", "POST", "files/" + file + "/", "{\"file_hash\":\"d41d8cd98f00b204e9800998ecf8427e\"}");
        long id = newIssue("2", "\"photos\":[" + file + "]");
        signIn("79990000001", MANAGER);
        Activity card = card(IssueMode.OUTBOX, id);
        card.findViewById(R.id.photo_image_view).performClick();
        Activity viewer = next(card);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
