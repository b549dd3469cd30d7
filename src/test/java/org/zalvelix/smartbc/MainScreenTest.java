/*
 * Exercises the main activity and the screens it starts under Robolectric. Each test signs in a
 * seed account or writes a stored account, then builds MainActivity either through the launcher or
 * from a specific action intent. Checks go by visible text: find() searches only visible views for
 * an exact text, click() climbs to the nearest clickable ancestor, and next() asserts which
 * activity was started without building it. waitFor() advances the main looper by 100 ms on each
 * poll, and some tests read or refill the stub server's private state by reflection.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.IssueListActivity;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import ru.sbcs.prodom.R;

/** Main screen: drawer, apartment switcher, prodom actions and banners, no apartment, locations, account tabs. */
public class MainScreenTest extends AppTestCase {

    private static Context context() { return RuntimeEnvironment.getApplication(); }

    /** until() with the clock moving, so that layout passes, animations and delayed posts run. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each poll advances the looper before checking, so even a condition that is already true
        // runs one step of posted work; waitFor(() -> true) is used that way.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static void manager() throws Exception {
        // Signs in user 1 as a manager owning location 11.
        signIn("79990000001", "\"id\":1,\"name\":\"Иван\",\"roles\":[\"USER\",\"MANAGER\"],\"owner_locations\":[11]");
    }

    /** The main screen as the launcher reaches it for the stored account (or with the app's own intent). */
    private static FragmentActivity main(Intent intent) throws Exception {
        // Returns only once the content frame holds a fragment, so callers can inspect it right
        // away.
        final FragmentActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> content(main) != null);
        return main;
    }

    private static FragmentActivity main() throws Exception {
        // The stored account must lead the launcher straight to MainActivity, and that recorded
        // intent is used to build it.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return main(next);
    }

    /**
     * Opens the drawer without animation, then runs one 100 ms step so the drawer's work
     * completes.
     */
    private static void openDrawer(FragmentActivity main) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        waitFor(() -> true);
    }

    private static Fragment content(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The visible view showing this text, or null. */
    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree. The text must equal the view's text
        // exactly, and contentEquals also compares a styled CharSequence by its characters.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private static void click(Activity a, String text) throws Exception {
        try {
            waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            // A missing text is reported together with the whole screen text instead of the bare
            // timeout.
            throw new AssertionError(text + " not in " + screen(a));
        }
        // Labels are often not clickable themselves, so the click goes to the view itself or its
        // nearest clickable ancestor. One looper step then runs the click's work.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // The class's simple name is the failure message when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String str(int id) { return context().getString(id); }

    /** A call to the server in a session (the stored account's when sid is null); the connection, answered 200. */
    private static HttpURLConnection http(String method, String path, String body, String sid) throws Exception {
        // With no sid given, the session is cut from the stored account JSON in preferences. If
        // that JSON has no sid, the regex does not match and the whole string is sent as the
        // cookie value.
        if (sid == null) sid = PreferenceManager.getDefaultSharedPreferences(context()).getString("pref_param_account", "")
                .replaceAll(".*\"sid\":\"([^\"]*)\".*", "$1");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", "sbcsid=" + sid);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes("UTF-8")); }
        }
        // Any status but 200 fails the test; the connection is returned so callers can read
        // headers such as Set-Cookie.
        assertEquals(200, c.getResponseCode());
        return c;
    }

    @SuppressWarnings("unchecked")
    private static <T> T state(StubServer s, String field) throws Exception {
        // Reads a private StubServer field by name. The cast is unchecked, so a wrong T fails only
        // where the value is used.
        java.lang.reflect.Field f = StubServer.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(s);
    }

    @Test
    public void drawerShowsRoleItemsCurrentApartmentAndCounters() throws Exception {
        manager();
        FragmentActivity main = main();
        assertTrue(content(main) instanceof ActionsProdomFragment);
        openDrawer(main);
        // Each of these role items must be visible in the manager's open drawer.
        for (int item : new int[]{R.string.nav_position_actions, R.string.nav_position_create_issue,
                R.string.nav_position_events_feed, R.string.nav_position_qr_scanner, R.string.nav_position_my_office})
            assertTrue(str(item), shows(main, str(item)));
        waitFor(() -> shows(main, "Заявка в квартиру"));
        // The events item is found by its tag under the drawer's item parent, and its counter must
        // turn visible.
        View events = main.findViewById(org.zalvelix.smartbc.R.id.parent_items).findViewWithTag("EVENTS_FEED");
        waitFor(() -> events.findViewById(R.id.counter).getVisibility() == View.VISIBLE);
        // The server's user record must gain push tokens after the main screen starts.
        Map<String, Map<String, JsonObject>> db = state(server, "db");
        waitFor(() -> db.get("users").get("1").has("$push_tokens"));
        click(main, str(R.string.nav_position_events_feed));
        waitFor(() -> content(main) instanceof EventsFeedFragment);
    }

    @Test
    public void apartmentSwitcherSelectsAnotherApartmentAndOpensEditing() throws Exception {
        manager();
        // A second apartment, 12, is added before the main screen loads so the switcher lists it,
        // and it is deleted at the end so the account keeps its starting locations.
        call("POST", "v2/me/locations/", "{\"location_id\":12}");
        FragmentActivity main = main();
        openDrawer(main);
        // The header click must make the location list visible in the drawer.
        main.findViewById(org.zalvelix.smartbc.R.id.header_layout).performClick();
        waitFor(() -> main.findViewById(org.zalvelix.smartbc.R.id.location_layout).getVisibility() == View.VISIBLE);
        click(main, "ул. Садовая, д. 5, Квартира 13");
        waitFor(() -> content(main) instanceof ActionsProdomFragment && shows(main, "ул. Садовая, д. 5, Квартира 13"));
        main.findViewById(org.zalvelix.smartbc.R.id.btn_locations_edit).performClick();
        // The edit button must open the locations screen with the edit action.
        assertEquals("smartbc.prodom.ui.activity.ACTION_EDIT", next(main, MyLocationsActivity.class).getAction());
        call("DELETE", "v2/me/locations/12/", null);
    }

    @Test
    public void prodomActionsOpenTheirScreens() throws Exception {
        manager();
        FragmentActivity main = main();
        click(main, "Показания счётчиков");
        next(main, SubmitMeterActivity.class);
        click(main, "Оплата ЖКУ");
        next(main, BillActivity.class);
        click(main, "Заявка в квартиру");
        next(main, NewIssueActivity.class);
        click(main, "Заявка в дом");
        // The house request first asks for a common place; choosing the entrance must pass
        // location 13 to the new-issue screen.
        Intent select = next(main, SelectLocationActivity.class);
        assertEquals("ACTION_SELECT_COMMON_LOCATION", select.getAction());
        Activity house = Robolectric.buildActivity(SelectLocationActivity.class, select).setup().get();
        click(house, "Подъезд 1");
        assertEquals(13, ((Location) next(house, NewIssueProdomActivity.class)
                .getParcelableExtra("org.zalvelix.EXTRA_LOCATION")).getId());
    }

    @Test
    public void bannerOpensThePlayerWhosePageReadsTheStoriesThroughTheBridge() throws Exception {
        manager();
        FragmentActivity main = main();
        click(main, "Добро пожаловать");
        BannersPlayerActivity player = Robolectric.buildActivity(BannersPlayerActivity.class,
                next(main, BannersPlayerActivity.class)).setup().get();
        WebView web = player.findViewById(R.id.web_view);
        // The player must load the stories page for the banner's story, and the page talks back to
        // the app through the mobileApp interface.
        assertEquals(server.url() + "stories/?story=welcome", shadowOf(web).getLastLoadedUrl());
        BannersPlayerActivity.MobileAppInterface page = (BannersPlayerActivity.MobileAppInterface) shadowOf(web).getJavascriptInterface("mobileApp");
        // getStories must answer after a looper step by loading a javascript: URL that calls the
        // named callback with the stories list; exit must finish the player.
        page.callMethod("{\"methodName\":\"getStories\",\"callbackFnName\":\"onStories\"}");
        waitFor(() -> true);
        assertEquals("javascript:onStories({\"stories\":[\"welcome\",\"meters\"]})", shadowOf(web).getLastLoadedUrl());
        page.callMethod("{\"methodName\":\"exit\",\"callbackFnName\":\"x\"}");
        assertTrue(player.isFinishing());
    }

    @Test
    public void noApartmentUserIsOfferedQrAndAddress() throws Exception {
        String mobile = "79990000077";
        // Requests and confirms an SMS code for a number, then cuts the sid out of the session's
        // Set-Cookie header.
        http("POST", "v2/confirmations/", "{\"mobile\":\"" + mobile + "\",\"type\":\"sms\"}", "");
        String sid = http("POST", "v2/sessions/", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.code(mobile) + "\"}", "")
                .getHeaderField("Set-Cookie").replaceAll("sbcsid=([^;]*).*", "$1");
        // The account, with only the USER role, is written straight into preferences; commit()
        // stores it synchronously before main() reads it.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("pref_param_account",
                "{\"id\":3,\"sid\":\"" + sid + "\",\"mobile\":\"" + mobile + "\",\"roles\":[\"USER\"],\"temporary\":false}").commit();
        FragmentActivity main = main();
        // Each button must send the user back to the splash screen with its own action.
        main.findViewById(org.zalvelix.smartbc.R.id.btn_scan_qr).performClick();
        assertEquals("action_scan_qr", next(main, SplashActivity.class).getAction());
        main.findViewById(org.zalvelix.smartbc.R.id.btn_enter_address).performClick();
        assertEquals("action_enter_address", next(main, SplashActivity.class).getAction());
    }

    @Test
    public void managerWithoutApartmentPicksABusinessCentrePlaceForAnIssue() throws Exception {
        // Signs in an executor who also has the inventory role and removes location 1 before the
        // main screen loads.
        signIn("79990000002", "\"id\":2,\"roles\":[\"EXECUTIVE\",\"INVENTORY_ACCOUNTANT\"]");
        call("DELETE", "v2/me/locations/1/", null);
        FragmentActivity main = main();
        // One business centre must lead straight to the new-issue screen with place 3; the other
        // opens a place chooser, where the office gives place 2.
        click(main, "БЦ Южный");
        assertEquals(3, ((Location) next(main, NewIssueProdomActivity.class)
                .getParcelableExtra("org.zalvelix.EXTRA_LOCATION")).getId());
        click(main, "БЦ Северный");
        Activity select = Robolectric.buildActivity(SelectLocationActivity.class, next(main, SelectLocationActivity.class)).setup().get();
        click(select, "Офис 101");
        assertEquals(2, ((Location) next(select, NewIssueProdomActivity.class)
                .getParcelableExtra("org.zalvelix.EXTRA_LOCATION")).getId());
    }

    @Test
    public void inboxIntentOpensAccountTabsOnTheRequestedTabWithItsMenu() throws Exception {
        manager();
        // The inbox action with the OFFICE list must open the account tabs on page index 1. Its
        // resolved menu item must then open the list in OFFICE_CLOSED mode.
        FragmentActivity main = main(new Intent(context(), MainActivity.class).setAction("smartbc.ui.activity.ACTION_VIEW_INBOX")
                .putExtra("extra.navigation.list.type", IssueMode.OFFICE));
        assertTrue(content(main) instanceof AccountTabsFragment);
        assertEquals(1, ((ViewPager) main.findViewById(org.zalvelix.smartbc.R.id.view_pager)).getCurrentItem());
        shadowOf(main).clickMenuItem(org.zalvelix.smartbc.R.id.menu_issue_resolved);
        assertEquals(IssueMode.OFFICE_CLOSED, next(main, IssueListActivity.class).getSerializableExtra(IssuesFragment.EXTRA_ISSUE_MODE));
        shadowOf(main).clickMenuItem(org.zalvelix.smartbc.R.id.menu_settings);
        next(main, SettingsActivity.class);
    }

    @Test
    public void changeAppAndUpgradeIntentsShowTheirDialogs() throws Exception {
        manager();
        // Each action intent builds its own main screen, and the dialog it shows is the latest one
        // when checked.
        main(new Intent(context(), MainActivity.class).setAction("smartbc.ui.activity.ACTION_CHANGE_APP")
                .putExtra("org.zalvelix.EXTRA_APPLICATION_ID", "org.example.app").putExtra("org.zalvelix.EXTRA_TITLE", "Move to the new app"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(find(d.getWindow().getDecorView(), "Move to the new app"));
        main(new Intent(context(), MainActivity.class).setAction("smartbc.ui.activity.ACTION_UPGRADE"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.dialog_upgrade_text)));
    }

    @Test
    public void scannedPlaceOpensItsActions() throws Exception {
        manager();
        // The header must join the building and place names with a comma and show the place's
        // actions.
        FragmentActivity main = main(new Intent(context(), MainActivity.class).setAction("smartbc.ui.activity.ACTION_SCAN_LOCATION")
                .putExtra("org.zalvelix.EXTRA_LOCATION", new Location(2, 1, "Офис 101", null, false,
                        java.util.Collections.singletonList("БЦ Северный"), null, 1, java.util.Collections.emptyList())));
        waitFor(() -> shows(main, "БЦ Северный, Офис 101") && shows(main, "Заявка в дом"));
    }

    @Test
    public void fiveStarsForAClosedIssueReachTheServerAndOfferToRateTheApp() throws Exception {
        manager();
        // The manager both files issue type 1 and closes it, so the next launch shows the rating
        // dialog. The fifth star must send rating 5 and then offer to rate the app.
        String id = call("POST", "issues/create/", "{\"issue_type_id\":\"1\",\"location_id\":11}").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        call("POST", "issues/" + id + "/process/", "{\"action\":\"close\"}");
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(org.zalvelix.smartbc.R.id.rating_stars_parent_view)).getChildAt(4).performClick();
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.dialog_rate_app_text)) != null);
        waitFor(() -> call("GET", "issues/" + id + "/", null).contains("\"rating\":5"));
    }

    @Test
    public void locationChooserLoadsAgainAfterAnErrorAndReturnsTheCheckedPlaces() throws Exception {
        manager();
        // The server is stopped, so the chooser's first load fails and must show either the empty
        // message or the no-connection message.
        StubServer down = server;
        down.stop();
        LocationChooserActivity chooser;
        try {
            chooser = Robolectric.buildActivity(LocationChooserActivity.class,
                    new Intent(context(), LocationChooserActivity.class)).setup().get();
            waitFor(() -> shows(chooser, str(R.string.no_data_pull_to_refresh)) || shows(chooser, str(R.string.error_no_internet_try_again_later)));
        } finally {
            // The server restarts on the same port in finally, so it is back even if the wait
            // fails. The old sessions are copied over so the stored sid stays valid.
            server = StubServer.start(down.port());
            MainScreenTest.<Map<String, String>>state(server, "sessions").putAll(state(down, "sessions"));
        }
        // A manual refresh reloads the list. Checking the first business centre and pressing back
        // must return its id, 3, as the only checked place.
        chooser.onRefresh();
        click(chooser, "БЦ Южный");
        chooser.onBackPressed();
        assertArrayEquals(new long[]{3}, shadowOf(chooser).getResultIntent().getLongArrayExtra("org.zalvelix.EXTRA_IDS"));
    }
}
