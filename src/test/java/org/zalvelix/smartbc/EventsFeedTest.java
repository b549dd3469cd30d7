/*
 * Tests the events feed on the main screen, the announcement screen, push-message handling and the
 * settings agreement page under Robolectric. Most tests store a signed-in account, seed events
 * through post, and open the feed with feed(). They then reach rows via row, which scrolls until
 * the matching event's holder is bound, and check started intents, results and server state
 * through call and eventId. Waiting uses the inherited until, and text search here uses substring
 * matching without regard to visibility, unlike the exact, visible-only search in CreateIssueTest.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.common.model.Event;
import org.zalvelix.smartbc.push.FCMMessagingService;
import org.zalvelix.smartbc.push.FCMRefreshTokenService;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.activity.WebViewActivity;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter;
import org.zalvelix.smartbc.ui.adapter.EventsFeedViewHolder;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import ru.sbcs.prodom.R;

/** Events feed, announcements, push messages and their taps, the web pages. */
public class EventsFeedTest extends AppTestCase {

    /** Clicks the view showing this text, or its nearest clickable parent. */
    static void click(View root, String text) {
        // find returns the first view in depth-first order whose text contains the string. The
        // loop then climbs to its nearest clickable ancestor before tapping.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // Matches on a substring, so "25 декабря" finds a view showing a longer date text;
        // visibility is not checked.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        // The ViewGroup test sits in the loop condition, so a plain view simply ends the loop with
        // no children searched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The main screen from the launcher, the feed chosen in the drawer, its first page loaded. */
    private static MainActivity feed() throws Exception {
        // The main screen is built from the intent that the launched activity started, not created
        // directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup().get();
        // Waits until the main screen has put a fragment in content_frame, so the drawer item
        // exists before it is tapped.
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        click(main.getWindow().getDecorView(), main.getString(R.string.nav_position_events_feed));
        // Returns only once the feed fragment has replaced the previous one and its adapter holds
        // the first page.
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EventsFeedFragment && !events(main).isEmpty());
        return main;
    }

    private static List<Event> events(Activity main) {
        // Reads the data set straight from the feed adapter, so it reflects both paging and
        // updates such as the seen flag.
        return ((EventsFeedAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter()).getDataSet();
    }

    /** The row of the first loaded event that matches. */
    private static EventsFeedViewHolder row(Activity main, Predicate<Event> match) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The first event matching the predicate fixes the position. If nothing matches,
        // findFirst().get() throws NoSuchElementException and the test fails.
        int i = events(main).indexOf(events(main).stream().filter(match).findFirst().get());
        // A view holder exists only for bound rows, so the list is scrolled to the row and the
        // looper idled to lay it out before it is looked up.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return (EventsFeedViewHolder) list.findViewHolderForAdapterPosition(i);
    }

    private static String open(Activity main, Predicate<Event> match) {
        row(main, match).itemView.performClick();
        // Consumes the started intent, so each call to open reads the activity launched by its own
        // tap.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static Predicate<Event> type(String type) {
        return e -> e.getType().equals(type);
    }

    private static Predicate<Event> titled(String title) {
        // Events without an announcement are skipped instead of having their title read.
        return e -> e.getAnnouncement() != null && e.getAnnouncement().getTitle().equals(title);
    }

    private static void post(String type, String payload) throws Exception {
        // The payload is spliced in as raw JSON, so post("poll", "{}") sends
        // {"type":"poll","important":false,"payload":{}}.
        call("POST", "v2/users/me/events/", "{\"type\":\"" + type + "\",\"important\":false,\"payload\":" + payload + "}");
    }

    /** The id of the signed-in user's event with this announcement title. */
    private static String eventId(String title) throws Exception {
        // Parses the user's event list from the server and returns the id of the first event whose
        // JSON text contains the title, or null if there is none.
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(call("GET", "v2/users/me/events/", null)).getAsJsonArray())
            if (e.toString().contains(title)) return e.getAsJsonObject().get("id").getAsString();
        return null;
    }

    private static ActivityController<AnnouncementActivity> announcement(Intent intent, Activity caller) {
        ActivityController<AnnouncementActivity> c = Robolectric.buildActivity(AnnouncementActivity.class, intent);
        // The calling activity is set before setup, so it is already in place while the
        // announcement screen is created.
        shadowOf(c.get()).setCallingActivity(caller.getComponentName());
        return c.setup();
    }

    @Test
    public void announcementOpensFromTheFeedIsMarkedSeenAndReportsItAfterRecreation() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        MainActivity main = feed();
        // Tapping the announcement row starts the screen for a result; the next line reads that
        // request's intent.
        row(main, titled("Отключение воды")).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<AnnouncementActivity> c = announcement(intent, main);
        until(() -> screen(c.get()).contains("25 декабря с 10:00 до 14:00"));
        // The announcement is marked seen on the server once it is displayed, before the user
        // leaves the screen.
        assertTrue(call("GET", "v2/users/me/events/" + eventId("Отключение воды") + "/", null).contains("\"seen\":true"));
        c.recreate();
        // recreate replaces the activity instance, so the calling activity is set again on the new
        // instance.
        shadowOf(c.get()).setCallingActivity(main.getComponentName());
        assertTrue(screen(c.get()).contains("25 декабря с 10:00 до 14:00"));
        c.get().onBackPressed();
        // After recreation, backing out still reports EVENT_SEEN as true in the result intent.
        assertTrue(shadowOf(c.get()).getResultIntent().getBooleanExtra("org.zalvelix.EVENT_SEEN", false));
        shadowOf(main).receiveResult(intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        // Delivering that result to the main screen must set the seen flag on the matching feed
        // entry.
        until(() -> events(main).stream().anyMatch(titled("Отключение воды").and(Event::getSeen)));
    }

    @Test
    public void announcementTappedWhileAnotherIsOpenReplacesIt() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        post("announcement", "{\"announcement\":{\"title\":\"Лифт\",\"message\":\"Лифт на ремонте\"}}");
        // A bare activity serves as the caller, since only its component name is needed.
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        ActivityController<AnnouncementActivity> c = announcement(new Intent(RuntimeEnvironment.getApplication(), AnnouncementActivity.class)
                .putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId("Отключение воды")), caller);
        until(() -> screen(c.get()).contains("25 декабря"));
        // newIntent delivers a second event id to the open screen, which must switch to that
        // event.
        c.newIntent(new Intent().putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId("Лифт")));
        until(() -> screen(c.get()).contains("Лифт на ремонте"));
        c.get().onBackPressed();
        // The result names the event shown last, not the one the screen was opened with.
        assertEquals(eventId("Лифт"), shadowOf(c.get()).getResultIntent().getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
    }

    @Test
    public void eachEventKindOpensItsScreen() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        MainActivity main = feed();
        assertEquals(OnlineStoreActivity.class.getName(), open(main, type("order")));
        // Activity events are told apart by their activity type; events without an activity are
        // skipped by the null check.
        assertEquals(BillActivity.class.getName(), open(main, e -> e.getActivity() != null && e.getActivity().getType().equals("pay_bill")));
        assertEquals(SubmitMeterActivity.class.getName(), open(main, e -> e.getActivity() != null && e.getActivity().getType().equals("submit_meter_readings")));
    }

    @Test
    public void feedPagesOnFromTheLastEvent() throws Exception {
        // A second account is used so that the twenty announcements posted here are the first page
        // the test counts.
        storeSignedInAccount("79990000002", "secret2");
        for (int i = 0; i < 20; i++) post("announcement", "{\"announcement\":{\"title\":\"Новость " + i + "\",\"message\":\"\"}}");
        MainActivity main = feed();
        // The first page holds exactly 20 events.
        assertEquals(20, events(main).size());
        ((RecyclerView) main.findViewById(R.id.recycler_view)).scrollToPosition(20);
        // Scrolling to the end triggers the next page; the feed must grow to 24 events once it is
        // appended.
        until(() -> events(main).size() == 24);
    }

    @Test
    public void unknownEventTypeShowsTheUpgradeDialog() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // An event of the "poll" type is one the feed does not open, so tapping it must bring up
        // the dialog checked below.
        post("poll", "{}");
        MainActivity main = feed();
        row(main, type("poll")).itemView.performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.event_does_not_supported_dlg)));
    }

    @Test
    public void swipedEventIsDeletedOnceConfirmed() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        post("announcement", "{\"announcement\":{\"title\":\"Собрание жильцов\",\"message\":\"В четверг\"}}");
        MainActivity main = feed();
        // The swipe callback is a non-public field of the fragment, read by reflection so that
        // onSwiped can be called without a touch gesture.
        Field swipe = EventsFeedFragment.class.getDeclaredField("simpleItemTouchCallback");
        swipe.setAccessible(true);
        ((ItemTouchHelper.SimpleCallback) swipe.get(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)))
                .onSwiped(row(main, titled("Собрание жильцов")), ItemTouchHelper.LEFT);
        // Runs the posted work so that the confirmation dialog is showing before its remove button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(org.zalvelix.smartbc.R.id.btn_remove).performClick();
        // The row must leave the screen, and the following assertion checks that the event is also
        // gone from the server.
        until(() -> !screen(main).contains("Собрание жильцов"));
        assertFalse(call("GET", "v2/users/me/events/", null).contains("Собрание жильцов"));
    }

    @Test
    public void dataMessageIsShownOnItsChannelAndItsTapOpensTheAnnouncement() throws Exception {
        // The service is only created here; onMessageReceived is then called directly with a
        // data-only message.
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("event_type", "new_announcement");
        data.put("id", "1");
        data.put("caption", "Отключение воды");
        data.put("text", "25 декабря");
        // The message carries no notification part, so the notification must be built from the
        // data keys alone.
        service.onMessageReceived(new RemoteMessage(data, null));
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The first posted notification must use the channel channel_300 and take its title from
        // the caption key.
        assertEquals("channel_300", n.getChannelId());
        assertEquals("Отключение воды", shadowOf(n).getContentTitle());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AnnouncementActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent targets the announcement screen and carries the message's id as
        // EXTRA_EVENT_ID.
        assertEquals("1", tap.getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
    }

    @Test
    public void mailingTapOpensTheFeed() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // A message with an empty data map and only a notification part is treated as a mailing.
        Robolectric.buildService(FCMMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(new HashMap<>(), new RemoteMessage.Notification("Новости", "Открыт магазин")));
        // The mailing notification is looked up by its null tag and id 2.
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(null, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        // Starting the main screen from the notification's intent must show the feed with its
        // events loaded.
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EventsFeedFragment && !events(main).isEmpty());
    }

    @Test
    public void notificationTapThroughTheLauncherOpensItsTarget() throws Exception {
        // Each row lists event_type, id and the expected target class; the mailing row has a null
        // id.
        String[][] taps = {{"new_announcement", "7", AnnouncementActivity.class.getName()},
                {"submit_meter_readings", "8", SubmitMeterActivity.class.getName()},
                {"mailing", null, MainActivity.class.getName()}};
        for (String[] t : taps) {
            Context context = RuntimeEnvironment.getApplication();
            // The extras are put on the package's launcher intent, as a notification tap that
            // reaches the launcher would deliver them.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .putExtra("event_type", t[0]).putExtra("id", t[1]);
            Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Uses the event type as the assertion message, so a failure names the row that broke.
            assertEquals(t[0], t[2], next.getComponent().getClassName());
            // The id is passed on as EXTRA_EVENT_ID; for the mailing row both values are null.
            assertEquals(t[1], next.getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
        }
    }

    @Test
    public void refreshedTokenIsSentToTheServer() throws Exception {
        storeSignedInAccount("79990000002", "secret2");
        // Deleting the instance id forces a new token, which the refresh service must then pick
        // up.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        Robolectric.buildService(FCMRefreshTokenService.class).create().get().onTokenRefresh();
        // Polls until the token saved in preferences equals the current FirebaseInstanceId token.
        until(() -> FirebaseInstanceId.getInstance().getToken().equals(PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("pref_param_push_token", null)));
    }

    @Test
    public void settingsOpenTheAgreementPageFromTheServer() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // Opens settings in SettingsMode.DEFAULT, passed through the intent extra.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("org.zalvelix.EXTRA_SETTINGS_MODE", SettingsMode.DEFAULT)).setup().get();
        settings.findViewById(org.zalvelix.smartbc.R.id.settings_agreement).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The web view must load eula/ relative to the server's base url.
        assertEquals(server.url() + "eula/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page title must be the user-agreement string from the resources.
        assertEquals(settings.getString(R.string.title_user_agreement), web.getTitle().toString());
    }
}
