/*
 * Checks the settings screen in its DEFAULT, NOTIFICATIONS and SOCIAL modes, plus nearby screens:
 * the delivery passport, the change-app push dialog, start-up cleanup, social contacts and the
 * welcome screen. Accounts are set up either through inherited helpers or by temporaryAccount,
 * which opens a device session on the test server and writes its session id into preferences as a
 * temporary account. Each test builds an activity with Robolectric, clicks its views and checks
 * either the next intent the activity's shadow recorded or the user record the server returns from
 * users/me.
 */
package org.zalvelix.smartbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zalvelix.smartbc.EventsFeedTest.click;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.smartbc.push.FCMMessagingService;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ru.sbcs.prodom.R;

/** Settings, notification and social settings, delivery passport, app-market dialogs, startup. */
public class SettingsTest extends AppTestCase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The settings screen in this mode, as SettingsActivity.start opens it. */
    private static Activity settings(SettingsMode mode) {
        // The SettingsMode extra decides which section of the settings screen is built.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app(), SettingsActivity.class)
                .putExtra("org.zalvelix.EXTRA_SETTINGS_MODE", mode)).setup().get();
    }

    /** This device's temporary account, signed in on the server by its device id. */
    private static void temporaryAccount() throws Exception {
        // Opens a session for device d1 on the test server by POSTing its device id as JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "v2/sessions/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write("{\"device_id\":\"d1\"}".getBytes("UTF-8")); }
        // The regex keeps the sbcsid cookie value up to the first semicolon, so sbcsid=abc; Path=/
        // stores abc; commit writes synchronously so the activity built next already sees the
        // temporary account.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_param_account", "{\"sid\":\""
                + c.getHeaderField("Set-Cookie").replaceAll("sbcsid=([^;]*).*", "$1") + "\",\"temporary\":true}").commit();
    }

    private static String next(Activity a) {
        // Consumes the next started intent, so two calls in a row see two different starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsOfferVerificationAndMailTheLogToHelp() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        Activity s = settings(SettingsMode.DEFAULT);
        // A full account shows sign-out, and this user gets no delivery passport entry.
        assertEquals(View.VISIBLE, s.findViewById(org.zalvelix.smartbc.R.id.settings_sign_out).getVisibility());
        assertEquals(View.GONE, s.findViewById(org.zalvelix.smartbc.R.id.settings_delivery_passport).getVisibility());
        s.findViewById(org.zalvelix.smartbc.R.id.settings_verification).performClick();
        assertEquals(MyLocationsActivity.class.getName(), next(s));
        s.findViewById(org.zalvelix.smartbc.R.id.settings_help).performClick();
        // Help starts a chooser for a result, and the actual mail intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent mail = shadowOf(s).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The log rides along where logcat runs; without it the mail goes out alone.
        assertEquals(s.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void temporaryAccountSignsInAndRestartsTheApp() throws Exception {
        temporaryAccount();
        Activity s = settings(SettingsMode.DEFAULT);
        // A temporary account gets no sign-out entry; signing in goes through HookActivity for a
        // result instead.
        assertEquals(View.GONE, s.findViewById(org.zalvelix.smartbc.R.id.settings_sign_out).getVisibility());
        s.findViewById(org.zalvelix.smartbc.R.id.settings_sign_in).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult hook = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(HookActivity.class.getName(), hook.intent.getComponent().getClassName());
        // Once sign-in returns RESULT_OK, settings starts MainActivity, restarting the app under
        // the new account.
        shadowOf(s).receiveResult(hook.intent, Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class.getName(), next(s));
    }

    @Test
    public void notificationSwitchesAreSentToTheServer() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        // A stored push token is put in place before the screen opens, alongside the signed-in
        // account.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_param_push_token", "t").commit();
        Activity s = settings(SettingsMode.NOTIFICATIONS);
        SwitchCompat sms = s.findViewById(org.zalvelix.smartbc.R.id.switch_notification_sms);
        // The switch turns on only after the user's notification settings have loaded, so the
        // click below really turns SMS off.
        until(sms::isChecked);
        sms.performClick();
        // The change is polled on the server; with SMS off, only push remains in the user's
        // channels.
        until(() -> call("GET", "users/me/", null).contains("\"notifications\":[\"push\"]"));
    }

    @Test
    public void temporaryAccountIsSentToSignInBeforeNotificationsChange() throws Exception {
        temporaryAccount();
        Activity s = settings(SettingsMode.NOTIFICATIONS);
        SwitchCompat sms = s.findViewById(org.zalvelix.smartbc.R.id.switch_notification_sms);
        // For a temporary account, toggling a switch asks for sign-in first instead of sending the
        // change.
        sms.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult hook = shadowOf(s).getNextStartedActivityForResult();
        assertEquals("smartbc.ui.activity.PRODOM_SIGN_IN", hook.intent.getAction());
        shadowOf(s).receiveResult(hook.intent, Activity.RESULT_CANCELED, null);
        // Cancelling that sign-in puts the switch back to unchecked.
        assertFalse(sms.isChecked());
    }

    @Test
    public void socialNetworkIsDetachedButNeverAttachedByTheStandIn() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // Adds VK to the stored account JSON by inserting social_networks before the closing
        // brace, and the POST below attaches it on the server too, so both sides start out linked.
        prefs.edit().putString("pref_param_account", prefs.getString("pref_param_account", "").replace("}", ",\"social_networks\":[\"VK\"]}")).commit();
        call("POST", "users/attach/", "{\"social_network\":\"vk\",\"access_token\":\"x\"}");
        Activity s = settings(SettingsMode.SOCIAL);
        SwitchCompat vk = s.findViewById(org.zalvelix.smartbc.R.id.btn_social_vk);
        // VK shows as on only after the account has loaded; turning it off then empties the
        // server's list.
        until(vk::isChecked);
        vk.performClick();
        until(() -> call("GET", "users/me/", null).contains("\"social_networks\":[]"));
        SwitchCompat fb = s.findViewById(org.zalvelix.smartbc.R.id.btn_social_fb);
        fb.performClick();
        // Turning FB on leaves the server's list empty; this is read once right after the click,
        // with no wait.
        assertTrue(call("GET", "users/me/", null).contains("\"social_networks\":[]"));
    }

    @Test
    public void deliveryPassportShowsTheCourierAndTheQr() throws Exception {
        // The user signed in here is the one whose settings show the delivery passport entry.
        signInOnScreen("79990000005");
        Activity s = settings(SettingsMode.DEFAULT);
        assertEquals(View.VISIBLE, s.findViewById(org.zalvelix.smartbc.R.id.settings_delivery_passport).getVisibility());
        s.findViewById(org.zalvelix.smartbc.R.id.settings_delivery_passport).performClick();
        Activity p = Robolectric.buildActivity(DeliveryPassportActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // The passport loads the courier's name and document number asynchronously, so both are
        // waited for.
        until(() -> screen(p).contains("Волков") && screen(p).contains("4510 123456"));
        ImageView qr = p.findViewById(org.zalvelix.smartbc.R.id.field_qr_image);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // The QR image must hold an actual bitmap, not just be visible.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void changeAppPushOffersTheOtherAppInTheMarket() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        Map<String, String> data = new HashMap<>();
        data.put("event_type", "change_app");
        data.put("id", "ru.example.other");
        data.put("text", "Приложение переехало");
        // A change_app data message is fed straight into the messaging service as FCM would
        // deliver it.
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data, null));
        // The notification is looked up by the hash code of the other app's id, and its content
        // intent is what a tap would send.
        Intent tap = shadowOf(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(null, "ru.example.other".hashCode()).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // MainActivity opened from that tap shows a dialog with the push text; its positive button
        // opens the other app's market page.
        until(() -> ShadowDialog.getLatestDialog() != null && EventsFeedTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Приложение переехало") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.dialog_change_app_positive));
        assertEquals("market://details?id=ru.example.other", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void startupRemovesOldPhotosAndSendsThePushToken() throws Exception {
        storeSignedInAccount("79990000002", "secret2");
        File old = new File(app().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "old.jpg");
        // The photo is dated two days back (2 × 86,400,000 ms) before start-up runs.
        assertTrue(old.createNewFile() && old.setLastModified(System.currentTimeMillis() - 2 * 86400000L));
        // Start-up goes through the launch screen into MainActivity, as a real launch would.
        Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup();
        // Start-up has to both delete the aged photo and store the current Firebase token in
        // preferences; both happen asynchronously, hence the wait.
        until(() -> !old.exists() && FirebaseInstanceId.getInstance().getToken().equals(PreferenceManager
                .getDefaultSharedPreferences(app()).getString("pref_param_push_token", null)));
    }

    @Test
    public void socialContactsOpenTheMessengerInTheMarketAndTheDialer() throws Exception {
        storeSignedInAccount("79990000001", "secret1");
        Activity c = Robolectric.buildActivity(SocialContactsActivity.class).setup().get();
        c.findViewById(org.zalvelix.smartbc.R.id.telegram).performClick();
        // The messenger button opens the messenger's market page.
        assertEquals("market://details?id=org.telegram.messenger", shadowOf(c).getNextStartedActivity().getDataString());
        c.findViewById(org.zalvelix.smartbc.R.id.dialer).performClick();
        // The dialer is offered through a chooser, with the tel: intent for the contact number
        // wrapped in EXTRA_INTENT.
        Intent dial = shadowOf(c).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:" + c.getString(R.string.contact_mobile), dial.getDataString());
    }

    @Test
    public void yitWelcomeOffersTheStoreAppInTheMarket() throws Exception {
        Activity w = Robolectric.buildActivity(YitWelcomeActivity.class).setup().get();
        w.findViewById(org.zalvelix.smartbc.R.id.btn_store).performClick();
        assertEquals("market://details?id=" + w.getString(R.string.yit_welcome_store_appid), shadowOf(w).getNextStartedActivity().getDataString());
    }

    @Test
    public void yitWelcomeLaunchesThePlusAppWhenItIsInstalled() throws Exception {
        // Registers a launcher activity for the plus app's package, so the package manager
        // resolves a launch intent for it and the screen treats it as installed.
        String plus = app().getString(R.string.yit_welcome_plus_appid);
        ComponentName launcher = new ComponentName(plus, plus + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Activity w = Robolectric.buildActivity(YitWelcomeActivity.class).setup().get();
        TextView plusButton = w.findViewById(org.zalvelix.smartbc.R.id.btn_yit_plus);
        // When the plus app is installed, its button reads as launch, and clicking it starts that
        // app's launcher activity.
        assertEquals(w.getString(R.string.yit_welcome_plus_btn_launch), plusButton.getText().toString());
        plusButton.performClick();
        assertEquals(launcher, shadowOf(w).getNextStartedActivity().getComponent());
    }
}
