/*
 * Entry screen that decides where a launch goes and then usually hands off to another activity and
 * finishes. onCreate routes in this order: a notification intent, the Yit service build, the
 * Prodom build with its action-based fragments, and the first-launch welcome screen. In the Prodom
 * build the activity listens for account changes: sign-in re-runs the routing, and an update drops
 * the cached component. Fragments shown here call back through onResult and startMainActivity,
 * which clear the first-launch flags when asked.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.prodom.ui.fragment.BillPhotoProdomFragment;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.ui.activity.component.SplashActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.SplashActivityModule;
import org.zalvelix.smartbc.ui.activity.view.SplashActivityView;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public class SplashActivity extends AppCompatActivity implements AccountCallback, SplashActivityView {
    @Inject
    PreferencesDataSource preferencesDataSource;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    AccountChangedListener accountChangedListener;
    @Inject
    AccountStorage accountStorage;

    /**
     * Lazily built by getActivityComponent from the user component, and cleared in onUpdated so it
     * is rebuilt for the new account.
     */
    SplashActivityComponent component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and uses the lazily built component, so every
        // injected field is set from the start.
        getActivityComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        Log.handleAccount(null);

        // On recreation the fragment manager restores the shown fragment, so routing is skipped;
        // only the Prodom account listener is registered again, because onDestroy removed it.
        if (savedInstanceState != null) {
            if (AndroidUtils.isProdom()) {
                accountChangedListener.addListener(this);
            }
            return;
        }
        // A non-null intent here means the launch came from a notification, and it takes priority
        // over every build-specific path.
        Intent notificationIntent = notificationHelper.createNotificationClickIntent(getIntent());

        if (notificationIntent != null) {
            handleFirebaseNotification(notificationIntent);
        } else if (AndroidUtils.isYitService()) {
            handleYitService();
        } else if (AndroidUtils.isProdom()) {
            // Registered here and on Prodom recreation. onDestroy removes the listener unconditionally.
            accountChangedListener.addListener(this);
            handleProdom(App.getUserComponent().getAccount(), getIntent().getAction());
        } else {
            handleDefault();
        }
    }

    @Override
    protected void onDestroy() {
        accountChangedListener.removeListener(this);
        super.onDestroy();
    }

    private void handleFirebaseNotification(Intent intent) {
        startActivity(intent);
        finish();
    }

    private void handleYitService() {
        startActivity(new Intent(this, YitWelcomeActivity.class));
        finish();
    }

    private void handleProdom(IAccount account, String action) {
        // A null fragment means nothing needs to be shown, so the main screen opens directly.
        Fragment targetFragment = getTargetFragmentBy(account, action);
        if (targetFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, targetFragment, getTargetFragmentTag(action))
                    .commit();
        } else {
            startMainActivity(false);
        }
    }

    private Fragment getTargetFragmentBy(IAccount account, String action) {
        // A plain launch (null or MAIN action) goes straight to the main screen for an authorized
        // account and to the welcome fragment otherwise. Named actions pick their fragment
        // regardless of sign-in, and any unknown action falls back to the welcome fragment.
        if (action == null || Intent.ACTION_MAIN.equals(action)) {
            return account.isAuthorized() ? null : new WelcomeProdomFragment();
        }

        switch (action) {
            case "action_show_info":
                return new BillPhotoProdomFragment();
            case "action_scan_qr":
                return new QrScannerFragment();
            case "action_enter_address":
                return new SearchLocationProdomFragment();
            default:
                return new WelcomeProdomFragment();
        }
    }

    /**
     * Only the address-search fragment gets a tag, "search_location", so it can be found by that
     * tag later; every other action gets a null tag.
     */
    private String getTargetFragmentTag(String action) {
        if (action == null) {
            return null;
        }

        switch (action) {
            case "action_enter_address":
                return "search_location";
            default:
                return null;
        }
    }

    private void handleDefault() {
        // The update-launch flag is only read when the compared build names match; otherwise it
        // counts as false, and only the first-launch flag (default true) decides.
        boolean isFreshUpdateLaunch = "prodom".equals("yitservice") || "prodom".equals("uprkom")
                ? preferencesDataSource.getBoolean("settings_updated_launch_3_8_0", true)
                : false;
        if (preferencesDataSource.getBoolean("settings_first_launch", true) || isFreshUpdateLaunch) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new WelcomeScreenFragment())
                    .commit();
        } else {
            startMainActivity(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Outside Prodom, back leaves the welcome screen by going to the main screen and marking
        // the first launch as done.
        if (AndroidUtils.isProdom()) {
            super.onBackPressed();
        } else {
            startMainActivity(true);
        }
    }

    public void startMainActivity(boolean firstTime) {
        setFirstPreferences(firstTime);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Opens the main screen with the scan-location action and the chosen location, so it starts on
     * that location.
     */
    public void startMainActivity(boolean firstTime, Location locationToOpen) {
        setFirstPreferences(firstTime);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("smartbc.ui.activity.ACTION_SCAN_LOCATION");
        intent.putExtra("org.zalvelix.EXTRA_LOCATION", locationToOpen);
        startActivity(intent);
        finish();
    }

    private void setFirstPreferences(boolean firstTime) {
        // Both flags are cleared together so neither the first-launch nor the update-launch check
        // shows the welcome screen again.
        if(firstTime){
            preferencesDataSource.putBoolean("settings_first_launch", false);
            preferencesDataSource.putBoolean("settings_updated_launch_3_8_0", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a fragment is shown, it alone receives the result; the activity's own handling runs
        // only when the frame is empty.
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops fragments added through replaceFragment before falling back to the back behavior.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public SplashActivityComponent getActivityComponent() {
        if (component == null) {
            component = App.getUserComponent().plus(new SplashActivityModule());
        }

        return component;
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        // Each replacement goes on the back stack, so Up and back return to the previous step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSignedIn(IAccount iAccount) {
        // Routing is re-run as a plain launch: an authorized account now goes to the main screen.
        handleProdom(iAccount, null);
    }

    @Override
    public void onResult(Intent intent) {
        if (intent != null) {
            // A verification result finishes onboarding; a result carrying a location opens the
            // main screen on it; anything else leaves the splash in place.
            if ("smartbc.ui.activity.PRODOM_VERIFICATION".equals(intent.getAction())) {
                startMainActivity(true);
            } else if (intent.hasExtra("org.zalvelix.EXTRA_LOCATION")) {
                startMainActivity(true, intent.<Location>getParcelableExtra("org.zalvelix.EXTRA_LOCATION"));
            }
        }
    }

    @Override
    public void onSignedOut() {

    }

    @Override
    public void onUpdated(IAccount iAccount) {
        // The component depends on the user component, so it is dropped and rebuilt on the next
        // getActivityComponent call.
        component = null;
    }
}
