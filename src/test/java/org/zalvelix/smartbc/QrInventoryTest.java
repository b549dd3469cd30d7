/*
 * Drives the QR scanner, the inventory item card and the card's edit, history, status and audit
 * flows in Robolectric, checking results against the server through the inherited call helper.
 * Each scan builds QrScannerActivity from a caller-style intent whose action (location scan or
 * inventory audit) and extras choose the mode, then hands a code straight to the scanner
 * fragment's presenter by reflection instead of through the camera. Screens are chained with open,
 * which takes the next intent the current activity started, checks its target class and builds
 * that activity, so a test walks scanner, card, edit screen and picker in order. Outcomes are read
 * from screen text, from result intents, or by fetching the changed record back from the server.
 * The @Before account and camera grant apply to every test, and a test that needs another role
 * signs in again over it.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.barcode.BarcodeDetectionListener;
import org.zalvelix.smartbc.ui.activity.InventoryActivity;
import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity;
import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.activity.SearchActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryPresenter;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.common.model.store.StoreProduct;

import java.time.Duration;

/** QR scanning and attaching, the inventory card, edit, history, audit and search. */
public class QrInventoryTest extends AppTestCase {

    @Before
    public void signIn() throws Exception {
        // The second argument is a fragment of the signed-in user's JSON, here user 2 holding both
        // the executive and inventory-accountant roles that the card, edit and audit flows use.
        signIn("79990000002", "\"id\":2,\"roles\":[\"EXECUTIVE\",\"INVENTORY_ACCOUNTANT\"]");
        // Granting the camera before any scanner is built lets the scanner fragment start without
        // a permission request; deniedCameraLeadsToTheAppSettings revokes it again for its own
        // run.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void drawerScanOfAnOfficeOpensItsActions() throws Exception {
        // MainActivity is built from whatever intent the launch screen started, so the test passes
        // through the app's real start-up routing rather than constructing the main screen
        // directly.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(launch()).getNextStartedActivity()).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        until(() -> true);
        click(main, main.getString(R.string.nav_position_qr_scanner));
        until(() -> true);
        // In MainActivity the scanner fragment sits in content_frame rather than
        // qr_scanner_fragment, which is the case detect falls back to.
        detect(main, "loc-2");
        // A location code scanned from the drawer replaces the content frame with the actions
        // fragment instead of returning a result.
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ActionsProdomFragment);
    }

    @Test
    public void torchAndCameraSwitch() throws Exception {
        AppCompatActivity scanner = Robolectric.buildActivity(QrScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrScannerActivity.class)).setup().get();
        View flash = scanner.findViewById(R.id.btn_qr_scanner_flash), camera = scanner.findViewById(R.id.btn_qr_scanner_change_camera);
        // The torch is turned on first, so the checks below show how the flash button behaves when
        // the camera changes while the torch is lit.
        flash.performClick();
        camera.performClick();
        // One camera switch hides the flash button and a second switch restores it, so its
        // visibility follows which camera is active.
        assertEquals(View.INVISIBLE, flash.getVisibility());
        camera.performClick();
        assertEquals(View.VISIBLE, flash.getVisibility());
    }

    @Test
    public void scannedLocationGoesBackToTheCaller() throws Exception {
        // The tab index handed in by the caller has to come back unchanged in the result,
        // alongside the scanned location.
        Activity scanner = scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION").putExtra("org.zalvelix.TAB_INDEX", 2), "loc-2");
        until(scanner::isFinishing);
        Intent result = Shadows.shadowOf(scanner).getResultIntent();
        // The location code is resolved on the server, and the scanner finishes with the resulting
        // Location parcelable, here id 2.
        assertEquals(2, ((Location) result.getParcelableExtra("org.zalvelix.EXTRA_LOCATION")).getId());
        assertEquals(2, result.getIntExtra("org.zalvelix.TAB_INDEX", 0));
    }

    @Test
    public void unknownCodeShowsTheServerAnswerAndScanningGoesOn() throws Exception {
        Activity scanner = scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "no-such-code");
        // An unknown code leaves the scanner open and shows the server's error text verbatim.
        until(() -> screen(scanner).contains("Not found: qr_codes no-such-code"));
        // A second, valid code still finishes the scanner, which shows detection resumed after the
        // failure.
        detect((FragmentActivity) scanner, "loc-2");
        until(scanner::isFinishing);
    }

    @Test
    public void scannedItemOpensItsCard() throws Exception {
        Activity card = open(scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "inv-0001"), InventoryActivity.class);
        String screen = screen(card);
        // The card must show the item's inventory number, its office and the responsible user's
        // surname, all loaded for the scanned code; the whole screen text is the failure message.
        assertTrue(screen, screen.contains("ИН-0001") && screen.contains("Офис 101") && screen.contains("Смирнов"));
    }

    @Test
    public void scannedProductOpensTheStore() throws Exception {
        // A code of the form shop?code=N is treated as a store product rather than a location:
        // shop?code=101 opens the store with a product whose QR code is 101.
        Activity scanner = scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "shop?code=101");
        until(() -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        Intent store = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(OnlineStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("101", ((StoreProduct) store.getParcelableExtra("org.zalvelix.EXTRA_PRODUCT")).getQrCode());
    }

    @Test
    public void managerAttachesANewCodeToAnOffice() throws Exception {
        // Signing in again replaces the @Before account with user 1, whose MANAGER role is what
        // this flow checks.
        signIn("79990000001", "\"id\":1,\"roles\":[\"USER\",\"MANAGER\"]");
        AppCompatActivity scanner = Robolectric.buildActivity(QrScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrScannerActivity.class).setAction("smartbc.ui.activity.ACTION_SCAN_LOCATION")).setup().get();
        TabLayout tabs = scanner.findViewById(R.id.tab_layout);
        // With the second tab selected, a detected code opens the attaching screen instead of
        // being resolved.
        tabs.getTabAt(1).select();
        detect(scanner, "sticker-7");
        QRAttachingActivity attaching = open(scanner, QRAttachingActivity.class);
        // The building is picked first; its offices appear only after that, hence the wait before
        // clicking the office.
        click(attaching, "БЦ Северный");
        until(() -> screen(attaching).contains("Офис 101"));
        click(attaching, "Офис 101");
        // The attachment is polled on the server, because the click only starts the request.
        until(() -> call("GET", "v2/qrcodes/?code=sticker-7", null).contains("Офис 101"));
    }

    @Test
    public void auditSendsTheScannedItemsOnBack() throws Exception {
        // The audit id in the intent puts the scanner in audit mode, where a known item shows the
        // added-as-expected snackbar instead of opening its card.
        Activity scanner = scan(new Intent("smartbc.ui.activity.ACTION_INVENTORY_AUDIT").putExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", 1), "inv-0001");
        until(() -> screen(scanner).contains(scanner.getString(R.string.inventory_audit_snackbar_added_expected)));
        // Pressing back ends the audit: the scanner finishes with the same audit id and the
        // server's audit 1 lists item 1 among its found items.
        scanner.onBackPressed();
        until(scanner::isFinishing);
        assertEquals(1, Shadows.shadowOf(scanner).getResultIntent().getIntExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", -1));
        assertTrue(call("GET", "v2/inventory/audit/1/", null).contains("\"found_items\":[{\"id\":1"));
    }

    @Test
    public void editSavesANewTypeAndComment() throws Exception {
        InventoryEditingActivity editing = editScreen();
        ((TextView) editing.findViewById(R.id.inventory_comment_field).findViewById(R.id.edit_text_view)).setText("Заменить");
        SearchActivity search = pick(editing, R.id.inventory_type_field, SearchActivity.class);
        ((TextView) search.findViewById(R.id.search_input)).setText("Шкаф");
        View types = search.findViewById(R.id.recycler_view);
        // The search list fills asynchronously after the query is typed, so the row is waited for
        // before it is clicked.
        until(() -> find(types, "Шкаф") != null);
        click(types, "Шкаф");
        // Both the typed comment and the picked type must reach the server in the one apply.
        save(editing, search);
        String item = call("GET", "v2/inventory/items/1/", null);
        assertTrue(item, item.contains("Шкаф") && item.contains("Заменить"));
    }

    @Test
    public void editPicksTheResponsibleFromTheUserSearch() throws Exception {
        InventoryEditingActivity editing = editScreen();
        // The lowercase query still finds the capitalised full name in the user search results.
        SearchActivity search = pick(editing, R.id.inventory_responsible_field, SearchActivity.class);
        ((TextView) search.findViewById(R.id.search_input)).setText("петров");
        View users = search.findViewById(R.id.recycler_view);
        until(() -> find(users, "Петров Иван Сергеевич") != null);
        click(users, "Петров Иван Сергеевич");
        save(editing, search);
        String item = call("GET", "v2/inventory/items/1/", null);
        // Picking that user stores user 1 as the item's responsible.
        assertTrue(item, item.contains("\"responsible\":{\"id\":1,"));
        // Restores responsible_id 2 on the server afterwards, so the change made here does not
        // carry into tests that read the same item.
        call("PUT", "v2/inventory/items/1/", "{\"responsible_id\":2}");
    }

    @Test
    public void changeStatusFilesAnIssueOfTheItemsTypeAndClosesTheCard() throws Exception {
        InventoryActivity card = open(scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "inv-0001"), InventoryActivity.class);
        // The presenter's FAB listener is invoked directly with a null view, which skips the
        // floating menu.
        card.getPresenter().getFabClickListener(InventoryPresenter.FabAction.CHANGE_STATUS).onClick(null);
        NewIssueActivity form = open(card, NewIssueActivity.class);
        // The create button appears only after the form has loaded its fields, so the test waits
        // for it before filling anything.
        until(() -> find(form.getWindow().getDecorView(), form.getString(R.string.issue_create)) != null);
        ViewGroup fields = form.findViewById(org.zalvelix.smartbc.R.id.parent_view);
        ((TextView) fields.getChildAt(0).findViewById(R.id.edit_text_view)).setText("Сломан");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(form, form.getString(R.string.issue_create));
        // Success is shown as a dialog titled as sent, after which the server's issue list holds
        // the typed text.
        until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.title_issue_sent)) != null);
        assertTrue(call("GET", "issues/", null).contains("Сломан"));
        // Feeding RESULT_OK from the issue form back to the card makes the card finish with
        // RESULT_OK itself, which closes it.
        Shadows.shadowOf(card).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(card).getResultCode());
    }

    @Test
    public void editMovesTheItemToTheOfficePicked() throws Exception {
        // The item is first moved to location 1 so that picking the office (id 2) below is an
        // actual change.
        call("PUT", "v2/inventory/items/1/", "{\"location_id\":1}");
        InventoryEditingActivity editing = editScreen();
        SelectLocationActivity select = pick(editing, R.id.inventory_location_field, SelectLocationActivity.class);
        until(() -> find(select.getWindow().getDecorView(), "БЦ Северный") != null);
        click(select, "БЦ Северный");
        until(() -> find(select.getWindow().getDecorView(), "Офис 101") != null);
        click(select, "Офис 101");
        save(editing, select);
        // Office 101 is location id 2 on the server, which the saved item must now point to.
        assertTrue(call("GET", "v2/inventory/items/1/", null).contains("\"location\":{\"id\":2,"));
    }

    @Test
    public void issueFieldsOpenTheItemCard() throws Exception {
        // An inbox issue card whose audit and item fields are set to audit 1 and item 1.
        Activity card = IssueCardTest.card(IssueMode.INBOX, IssueCardTest.newIssue("6", "\"audit\":1,\"item\":1"));
        ((ViewGroup) card.findViewById(R.id.inventory_audit_parent)).getChildAt(0).performClick();
        // The inventory row starts the item screen for a result; its request code is pinned by the
        // assertion below.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(card).getNextStartedActivityForResult();
        assertEquals(10066, next.requestCode);
        // The started intent alone is enough to build a working item card showing the item's
        // inventory number.
        Activity item = Robolectric.buildActivity(InventoryActivity.class, next.intent).setup().get();
        assertTrue(screen(item).contains("ИН-0001"));
    }

    @Test
    public void historyShowsTheChanges() throws Exception {
        // The comment is changed through the API first, so the history has an entry to show.
        call("PUT", "v2/inventory/items/1/", "{\"comment\":\"Сверено\"}");
        InventoryActivity card = open(scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "inv-0001"), InventoryActivity.class);
        card.getPresenter().getFabClickListener(InventoryPresenter.FabAction.HISTORY).onClick(null);
        InventoryHistoryActivity history = open(card, InventoryHistoryActivity.class);
        until(() -> screen(history).contains("Сверено"));
    }

    @Test
    public void deniedCameraLeadsToTheAppSettings() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AppCompatActivity scanner = Robolectric.buildActivity(QrScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrScannerActivity.class)).setup().get();
        Fragment fragment = scanner.getSupportFragmentManager().findFragmentById(R.id.qr_scanner_fragment);
        // The system's answer is replayed by hand, with -1 being PackageManager.PERMISSION_DENIED
        // for the camera.
        fragment.onRequestPermissionsResult(10047, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        // After a denial the fragment offers a settings button that opens this app's details page
        // in system settings.
        scanner.findViewById(R.id.permission_settings_button).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Shadows.shadowOf(scanner).getNextStartedActivity().getAction());
    }

    /** The item's card opened from its scanned code, and the card's edit screen. */
    private static InventoryEditingActivity editScreen() throws Exception {
        // Reaches the edit screen the way a user does: scan the item, open its card, then press
        // the edit FAB.
        InventoryActivity card = open(scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "inv-0001"), InventoryActivity.class);
        card.getPresenter().getFabClickListener(InventoryPresenter.FabAction.EDIT).onClick(null);
        return open(card, InventoryEditingActivity.class);
    }

    /** Taps a field of the edit screen and opens the picker it starts. */
    private static <T extends Activity> T pick(InventoryEditingActivity editing, int field, Class<T> picker) throws Exception {
        // A single synthetic ACTION_UP at (0,0) with time 0 is dispatched to the field's inner
        // edit text, whose touch handling starts the picker, which open then builds.
        editing.findViewById(field).findViewById(R.id.edit_text_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return open(editing, picker);
    }

    /** Hands the picker's answer back to the edit screen, as the system would, and applies the edit. */
    private static void save(InventoryEditingActivity editing, Activity picker) throws Exception {
        // The picker's own starting intent is used so the result matches the request the edit
        // screen made; the data is whatever result intent the picker set before finishing.
        Shadows.shadowOf(editing).receiveResult(picker.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        editing.findViewById(R.id.apply_button).performClick();
        // The edit screen finishing after apply is the point the tests wait for before reading the
        // item back from the server.
        until(editing::isFinishing);
    }

    /** Opens the scanner with the intent a caller sends, and lets its detector hand over the code. */
    static Activity scan(Intent intent, String code) throws Exception {
        // setClass makes the caller's action-only intent explicit while keeping its action and
        // extras, which decide the scanner's mode.
        intent.setClass(RuntimeEnvironment.getApplication(), QrScannerActivity.class);
        AppCompatActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, intent).setup().get();
        detect(scanner, code);
        return scanner;
    }

    /**
     * Feeds a code to the scanner fragment's presenter as if the barcode detector had found it,
     * skipping the camera.
     */
    private static void detect(FragmentActivity scanner, String code) throws Exception {
        Fragment fragment = scanner.getSupportFragmentManager().findFragmentById(R.id.qr_scanner_fragment);
        // QrScannerActivity hosts the scanner at qr_scanner_fragment, MainActivity in
        // content_frame; the fallback covers both.
        if (fragment == null) fragment = scanner.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The presenter is private to QrScannerFragment, so it is read by reflection and called
        // through BarcodeDetectionListener.onDetected.
        java.lang.reflect.Field presenter = QrScannerFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((BarcodeDetectionListener) presenter.get(fragment)).onDetected(code);
    }

    /** Clicks the list row (or its parent) that shows the text. */
    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * The text must be on screen and some ancestor of its view must have a click listener, since
     * the loop climbs parents until it finds the clickable row.
     */
    static void click(View root, String text) {
        View row = find(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the argument, or
     * null; a part such as Офис does not match Офис 101.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits for the activity to start the given screen, and creates it from that intent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // Waits until the activity has started something, consumes that intent, asserts its target
        // class and builds the target through setup so it is resumed.
        ShadowActivity shadow = Shadows.shadowOf(from);
        until(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // An always-true condition is passed to until only for whatever work until runs before it
        // checks, letting the new screen's queued start-up tasks proceed before the caller uses
        // it.
        until(() -> true);
        return activity;
    }
}
