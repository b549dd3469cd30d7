/*
 * Exercises order editing, refunds, the online store page and fiscal printing under Robolectric.
 * Results are checked on the test server through call and in the documents FiscalPrinter records
 * for each Bluetooth address. Printer tests bond a named printer and a phone, open a shift through
 * FiscalPrintersActivity or through a shift-start issue, and compare the kinds and contents of the
 * documents printed there; each test uses its own printer address so documents do not mix. Store
 * tests reach OnlineStoreActivity from a scanned shop code, call it through its JavaScript bridge,
 * and read its answer from the URL the page last loaded. QrInventoryTest and IssueCardTest supply
 * scanning, view lookup, issue cards and the handing back of results.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.sales.OrderInfo;
import org.zalvelix.smartbc.ui.activity.EditOrderActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbcapi.api.adapter.SalesDtoAdapter;
import org.zalvelix.smartbcapi.api.response.sales.OrderInfoResponse;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import org.zalvelix.smartbc.ui.activity.RefundOrderActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jpos.FiscalPrinter;

/** Order gathering and editing, refunds, fiscal printers and receipts, online store. */
public class OrdersPrintersTest extends AppTestCase {

    @Before
    public void signIn() throws Exception {
        // Tests start signed in as the second seed user; the guest test clears this, and
        // shiftAndCard signs in through the screens.
        storeSignedInAccount("79990000002", "secret2");
    }

    /** A bonded phone and a bonded printer at this address (the printer stand-in keeps its state per address). */
    private static void bond(String address) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        // The phone keeps the same address in every test, while the printer's address varies.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(address), phone = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        Shadows.shadowOf(printer).setName("SHTRIH-NANO-F");
        Shadows.shadowOf(phone).setName("Phone");
        // Two devices are bonded, but the open-shift test expects one listed entry, so the printer
        // screen lists only one of them.
        Shadows.shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(printer, phone)));
    }

    /** Opens the shift on the bonded printer at this address, as the open-shift rule's screen does. */
    static void openShift(String address) throws Exception {
        bond(address);
        // The action string alone selects the printer screen's open-shift mode; printers() makes
        // the intent explicit.
        pickThePrinter(printers(new Intent("action_open_shift")));
    }

    /** Picks the one listed printer on the open-shift screen and waits for the screen to finish. */
    private static void pickThePrinter(FiscalPrintersActivity open) throws Exception {
        // The list is laid out first because a RecyclerView creates no child views before layout,
        // so getChildAt(0) would otherwise find nothing.
        layout(open.findViewById(R.id.device_list)).getChildAt(0).performClick();
        until(open::isFinishing);
    }

    @Test
    public void openShiftOnTheListedPrinterThenTestPrintAndRepeat() throws Exception {
        bond("00:22:21:00:00:01");
        // A cash-in of 1500 is passed along with the open-shift request.
        FiscalPrintersActivity open = printers(new Intent("action_open_shift").putExtra("extras_cash_income_value", 1500));
        // Only one entry is listed out of the two bonded devices.
        assertEquals(1, ((RecyclerView) open.findViewById(R.id.device_list)).getAdapter().getItemCount());
        pickThePrinter(open);
        // The open-shift screen reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(open).getResultCode());

        // The display-mode screen prints on the printer opened before, and no device is picked on
        // it.
        FiscalPrintersActivity display = printers(new Intent("action_display"));
        display.findViewById(R.id.btn_test).performClick();
        // The test print adds a third document after the shift opening and the cash-in, and the
        // repeat adds a fourth.
        until(() -> kinds("00:22:21:00:00:01").size() == 3);
        display.findViewById(R.id.btn_repeat).performClick();
        until(() -> kinds("00:22:21:00:00:01").size() == 4);
        assertEquals(java.util.Arrays.asList(FiscalPrinter.OPEN_SHIFT, FiscalPrinter.CASH_IN, FiscalPrinter.NON_FISCAL, FiscalPrinter.DUPLICATE), kinds("00:22:21:00:00:01"));
        // Document 1 is the cash-in, recorded as 150000 for the 1500 passed in, a factor of 100.
        assertEquals(150000, FiscalPrinter.getDocuments("00:22:21:00:00:01").get(1).total);
    }

    @Test
    public void partialRefundPrintsTheCheckedLines() throws Exception {
        openShift("00:22:21:00:00:02");
        // The refund is first recorded on the server, and then the refund screen for o1 is opened.
        call("POST", "v2/orders/o1/partial-refund/", "{\"refunded_items\":[{\"order_line_id\":2,\"quantity\":1}]}");
        RefundOrderActivity refund = Robolectric.buildActivity(RefundOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundOrderActivity.class)
                .putExtra("org.zalvelix.EXTRA_ORDER_ID", "o1").putExtra("org.zalvelix.EXTRA_CREATION_DATE", new Date())).setup().get();
        // Waits for the order's lines to load before the first row's checkbox is ticked; layout()
        // builds the rows.
        until(() -> screen(refund).contains("Помпа"));
        ((CompoundButton) layout(refund.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        refund.findViewById(R.id.apply_button).performClick();
        // Confirms the refund dialog.
        press(refund.getString(R.string.refund_dialog_yes));
        until(() -> kinds("00:22:21:00:00:02").contains(FiscalPrinter.REFUND));
        List<FiscalPrinter.Document> docs = FiscalPrinter.getDocuments("00:22:21:00:00:02");
        // The last document holds only the checked line.
        assertEquals(Collections.singletonList("Помпа 1 x 50000"), docs.get(docs.size() - 1).lines);
    }

    @Test
    public void editOrderLowersALineThenDeletesIt() throws Exception {
        EditOrderActivity edit = Robolectric.buildActivity(EditOrderActivity.class, editOrder()).setup().get();
        // Lowers the first line's quantity by one.
        layout(edit.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.count_minus).performClick();
        // getEdited becomes true once the change is stored, and after that the server's order
        // shows the line with quantity 1.
        until(() -> edit.getPresenter().getEdited());
        assertTrue(call("GET", "v2/orders/o1/orderinfo/", null).contains("\"title\":\"Вода 19 л\",\"quantity\":1,"));
        layout(edit.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting a line asks for confirmation first.
        press(edit.getString(R.string.order_edit_delete_dialog_yes));
        until(() -> edit.getPresenter().getOrderInfo().getOrderLines().size() == 1);
        assertFalse(call("GET", "v2/orders/o1/orderinfo/", null).contains("Вода"));
        // Going back returns the edited order as the screen's result, now holding only the other
        // line.
        edit.onBackPressed();
        OrderInfo result = Shadows.shadowOf(edit).getResultIntent().getParcelableExtra("org.zalvelix.EXTRA_ORDER_INFO");
        assertEquals("Помпа", result.getOrderLines().get(0).getTitle());
    }

    @Test
    public void editScreenKeepsTheOrderWhenRecreated() throws Exception {
        ActivityController<EditOrderActivity> edit = Robolectric.buildActivity(EditOrderActivity.class, editOrder()).setup();
        // recreate takes the activity through destroy and create again, and the presenter must
        // come back with every line of the order.
        edit.recreate();
        assertEquals(order().getOrderLines().size(), edit.get().getPresenter().getOrderInfo().getOrderLines().size());
    }

    private static OrderInfo order() throws Exception {
        // Loads the order from the server and converts it as the app does: Gson with snake_case
        // names into OrderInfoResponse, then SalesDtoAdapter into OrderInfo.
        return new SalesDtoAdapter().createOrderInfo(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(call("GET", "v2/orders/o1/orderinfo/", null), OrderInfoResponse.class));
    }

    /** The intent the order field of an issue card sends (OrderFieldBinder), with the order as the server gives it. */
    private static Intent editOrder() throws Exception {
        // The cast picks the Parcelable overload of putExtra.
        return new Intent(RuntimeEnvironment.getApplication(), EditOrderActivity.class).putExtra("org.zalvelix.EXTRA_ORDER_INFO", (Parcelable) order());
    }

    /** The store a shop's QR code opens. */
    private static OnlineStoreActivity store() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scan reads the shop code, and the scanner screen then starts the store; the store's
        // intent is taken from the scanner's started activities.
        Activity scanner = QrInventoryTest.scan(new Intent("smartbc.ui.activity.ACTION_SCAN_LOCATION"), "shop?code=101");
        until(() -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(OnlineStoreActivity.class, Shadows.shadowOf(scanner).getNextStartedActivity()).setup().get();
    }

    /** The page asks the app through its bridge. */
    private static void ask(WebView page, String method, String callback) throws Exception {
        // The bridge object is looked up under the name the page uses and called by reflection,
        // since its class is not referenced here.
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("mobileApp");
        // The request is the JSON the page would send, naming the method to run and the JavaScript
        // callback to answer. The answer shows up as a URL load that contains the callback name.
        bridge.getClass().getMethod("callMethod", String.class).invoke(bridge, "{\"methodName\":\"" + method + "\",\"callbackFnName\":\"" + callback + "\"}");
    }

    @Test
    public void storePageGetsTheFlatPickedInTheHouse() throws Exception {
        OnlineStoreActivity store = store();
        WebView page = store.findViewById(R.id.web_view);
        ask(page, "selectLocation", "onLocation");
        Intent choice = Shadows.shadowOf(store).peekNextStartedActivity();
        // The location picker is built from the intent the store started.
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, choice).setup().get();
        until(() -> QrInventoryTest.find(select.getWindow().getDecorView(), "ул. Садовая, д. 5") != null);
        // A house is picked first, then a flat inside it.
        QrInventoryTest.click(select.getWindow().getDecorView(), "ул. Садовая, д. 5");
        until(() -> QrInventoryTest.find(select.getWindow().getDecorView(), "Квартира 12") != null);
        QrInventoryTest.click(select.getWindow().getDecorView(), "Квартира 12");
        // The picker's result is handed back to the store, which then answers the page.
        IssueCardTest.returnTo(store, select);
        until(() -> Shadows.shadowOf(page).getLastLoadedUrl().contains("onLocation"));
        // The flat's name travels in the callback URL.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("Квартира 12"));
    }

    @Test
    public void storePageChoosesHowToPay() throws Exception {
        OnlineStoreActivity store = store();
        WebView page = store.findViewById(R.id.web_view);
        ask(page, "selectPaymentMethod", "onPay");
        // The payment methods appear as a dialog, and the wait lasts until the cash option is
        // listed.
        until(() -> ShadowDialog.getLatestDialog() != null && QrInventoryTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Наличными курьеру") != null);
        // One named payment option must be absent from the dialog.
        assertTrue(QrInventoryTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Google Pay") == null);
        press("Наличными курьеру");
        until(() -> Shadows.shadowOf(page).getLastLoadedUrl().contains("onPay"));
        // The chosen method reaches the page through the callback URL.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("11"));
    }

    /**
     * The courier, a cashier, opens the shift on a bonded printer by closing a shift-start issue with 2500 ₽ cash-in
     * and picking the printer; an issue of the type is filed and its card opened.
     */
    private static Activity shiftAndCard(String address, String type, String attributes) throws Exception {
        // The courier signs in through the app's own screens rather than through stored
        // preferences.
        signInOnScreen("79990000005");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bond(address);
        // Issue type 10 with a cash income of 2500 is the shift start; closing it starts the
        // printer screen.
        Activity start = IssueCardTest.card(IssueMode.INBOX, IssueCardTest.newIssue("10", "\"_cashIncome\":2500"));
        start.findViewById(R.id.btn_issue_close).performClick();
        IssueCardTest.confirm();
        until(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        // The next started activity is the printer screen in open-shift mode.
        FiscalPrintersActivity open = (FiscalPrintersActivity) IssueCardTest.next(start);
        pickThePrinter(open);
        // The printer screen's result goes back to the issue card, which then finishes.
        IssueCardTest.returnTo(start, open);
        until(start::isFinishing);
        // Returns the card of the requested issue, with the shift already open.
        return IssueCardTest.card(IssueMode.INBOX, IssueCardTest.newIssue(type, attributes));
    }

    /** The responsible closes the issue on its card; the type's on_close rule runs first. */
    private static void close(Activity card) throws Exception {
        card.findViewById(R.id.btn_issue_close).performClick();
        IssueCardTest.confirm();
        until(card::isFinishing);
    }

    /**
     * Attributes for a type 7 issue tied to order o3, with a delivery status of 2.
     */
    private static final String O3 = "\"order\":\"o3\",\"_delivery_status\":2";

    @Test
    public void closingAnOrderIssuePrintsAndSendsItsSaleReceipt() throws Exception {
        close(shiftAndCard("00:22:21:00:00:03", "7", O3));
        // Index 2 comes after the shift opening and the cash-in.
        FiscalPrinter.Document sale = FiscalPrinter.getDocuments("00:22:21:00:00:03").get(2);
        assertEquals(FiscalPrinter.SALE, sale.kind);
        assertEquals(Collections.singletonList("Кулер 1 x 350000"), sale.lines);
        String sent = call("GET", "v2/orders/o3/receipts/", null);
        // The receipt number sent to the server is the number the printer gave the sale document.
        assertTrue(sent, sent.contains("\"receipt_number\":" + sale.number + ","));
    }

    @Test
    public void aSecondIssueOfTheSameOrderPrintsNoSecondReceipt() throws Exception {
        close(shiftAndCard("00:22:21:00:00:04", "7", O3));
        // A second type 7 issue for the same order o3.
        Activity again = IssueCardTest.card(IssueMode.INBOX, IssueCardTest.newIssue("7", O3));
        close(again);
        // There is only one SALE among the documents, so the order's receipt is printed once.
        assertEquals(java.util.Arrays.asList(FiscalPrinter.OPEN_SHIFT, FiscalPrinter.CASH_IN, FiscalPrinter.SALE), kinds("00:22:21:00:00:04"));
    }

    @Test
    public void aPrintBrokenOffAfterTheReceiptIsKeptWhenTheUserSaysSo() throws Exception {
        Activity card = shiftAndCard("00:22:21:00:00:06", "7", O3);
        // The last try broke off after the printer had taken document 1 as the order's receipt.
        PreferenceManager.getDefaultSharedPreferences(card).edit().putInt("pref_param_fiscal_document_number_by_order_SALE_o3", 1).commit();
        // With document 1 stored as o3's sale, closing the issue brings up the reprint question.
        card.findViewById(R.id.btn_issue_close).performClick();
        IssueCardTest.confirm();
        // After this answer no sale is printed, and the stored document number 1 is sent to the
        // server as the order's receipt.
        press(card.getString(R.string.order_print_reprint_yes));
        until(card::isFinishing);
        assertEquals(java.util.Arrays.asList(FiscalPrinter.OPEN_SHIFT, FiscalPrinter.CASH_IN), kinds("00:22:21:00:00:06"));
        assertTrue(call("GET", "v2/orders/o3/receipts/", null).contains("\"receipt_number\":1,"));
    }

    @Test
    public void theShiftStartIssueOpensTheShiftWithItsCashInAndTheShiftEndIssuePrintsTheZReport() throws Exception {
        close(shiftAndCard("00:22:21:00:00:05", "8", "\"comment\":\"Конец дня\""));
        assertEquals(java.util.Arrays.asList(FiscalPrinter.OPEN_SHIFT, FiscalPrinter.CASH_IN, FiscalPrinter.CLOSE_SHIFT), kinds("00:22:21:00:00:05"));
        // Document 1 is the cash-in of 2500, recorded as 250000.
        assertEquals(250000, FiscalPrinter.getDocuments("00:22:21:00:00:05").get(1).total);
    }

    @Test
    public void guestInTheStoreSignsInBeforeThePageGetsTheUser() throws Exception {
        // Clearing the preferences leaves the app with no signed-in user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity welcome = (FragmentActivity) launch();
        welcome.findViewById(R.id.btn_scan_qr).performClick();
        until(() -> true);
        // The code is fed straight to the scanner fragment's presenter, which is read by
        // reflection, instead of coming from a camera frame.
        ReflectionHelpers.<QrScannerPresenter>getField(welcome.getSupportFragmentManager().findFragmentById(R.id.content_frame), "presenter").onDetected("shop?code=101");
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Each poll either finds an explicit intent at the head of the application's queue or
        // removes the head; the loop also ends once the queue is empty.
        until(() -> app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() != null
                || app.getNextStartedActivity() == null);
        // The store is built from that explicit intent.
        OnlineStoreActivity store = Robolectric.buildActivity(OnlineStoreActivity.class, app.getNextStartedActivity()).setup().get();
        WebView page = store.findViewById(R.id.web_view);
        ask(page, "login", "onLogin");
        // The login request starts HookActivity for the sign-in.
        Intent signIn = Shadows.shadowOf(store).getNextStartedActivity();
        Activity hook = Robolectric.buildActivity(HookActivity.class, signIn).setup().get();
        ((EditText) hook.findViewById(R.id.edit_text_view)).setText("9990000001");
        // The number is typed without its leading digit.
        hook.findViewById(R.id.btn_next).performClick();
        // Waits until the server has issued a code for the number; once the code is typed, the
        // screen finishes on its own.
        until(() -> server.code("79990000001") != null);
        ((EditText) hook.findViewById(R.id.edit_text_view)).setText(server.code("79990000001"));
        until(hook::isFinishing);
        // The sign-in result is forwarded to the store here, and the store then answers the page.
        Shadows.shadowOf(store).receiveResult(signIn, Shadows.shadowOf(hook).getResultCode(), Shadows.shadowOf(hook).getResultIntent());
        until(() -> Shadows.shadowOf(page).getLastLoadedUrl().contains("onLogin"));
        // The page's callback URL carries the signed-in number.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("79990000001"));
    }

    private static ViewGroup layout(ViewGroup list) {
        // Exact 480 by 800 measure specs followed by layout give the list a size, so it binds and
        // attaches its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Presses the button of the dialog on screen that shows the text. */
    private static void press(String text) throws Exception {
        // Waits for a showing dialog that contains the text, so an earlier dismissed dialog is not
        // clicked.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && QrInventoryTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        QrInventoryTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        until(() -> true);
    }

    private static FiscalPrintersActivity printers(Intent intent) {
        // setClass makes the action-only intent explicit for the printer screen, keeping its
        // action and extras.
        return Robolectric.buildActivity(FiscalPrintersActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), FiscalPrintersActivity.class)).setup().get();
    }

    private static List<Object> kinds(String address) {
        List<Object> kinds = new ArrayList<>();
        // Lists the document kinds in the order FiscalPrinter recorded them for the address.
        for (FiscalPrinter.Document d : FiscalPrinter.getDocuments(address)) kinds.add(d.kind);
        return kinds;
    }
}
