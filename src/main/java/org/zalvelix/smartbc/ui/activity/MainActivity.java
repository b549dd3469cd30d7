package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;

import java.text.DateFormat;

import javax.inject.Inject;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.UserLocationsCallback;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.location.MyLocationsUnit;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.MainActivityInteractor;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.fragment.AbstractFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment;
import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView.NavPosition;
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback;
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;

import ru.sbcs.prodom.R;

/**
 * Main screen: the navigation drawer and the fragment of the selected drawer position. Intents
 * from notifications and other screens choose the position.
 */
public class MainActivity extends AbstractActivity implements NavDrawerFragment.NavDrawerListener, AccountCallback,
        UserLocationsCallback, ActivityResultCallback, ToolbarFragmentActivityView {

    @Inject
    Analytics analytics;
    @Inject
    IAccount account;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    PreferencesDataSource preferences;
    @Inject
    MainActivityInteractor mainActivityInteractor;
    @Inject
    DateFormat rateDialogDateFormat;
    @Inject
    RateAppMarketLauncherDialog rateAppDialog;
    @Inject
    ChangeAppMarketLauncherDialog changeAppDialog;
    @Inject
    AccountChangedListener accountChangedListener;
    @Inject
    UserLocationsChangedListener userLocationsChangedListener;

    private NavDrawerFragment navDrawerFragment;
    private boolean intentPending;
    private BlurSmbcDialog ratingDialog;
    private final MyLocationsHandlerCallback myLocationsHandlerCallback = new MyLocationsHandlerCallback();
    private final UnratedIssueHandlerCallback unratedIssueHandlerCallback = new UnratedIssueHandlerCallback();

    public static void launchActivityWithClearTop(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void launchActivityWithClearTask(Context context) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.getUserComponent().plus(new MainActivityModule(this)).inject(this);
        super.onCreate(savedInstanceState);
        accountChangedListener.addListener(this);
        userLocationsChangedListener.addListener(this);
        // The first position waits for the locations, which decide what the actions screen shows.
        intentPending = savedInstanceState == null;
        mainActivityInteractor.postGetMyLocations(new WeakSmbcHandler<>(myLocationsHandlerCallback));
        if (savedInstanceState == null) {
            mainActivityInteractor.postStartup();
            mainActivityInteractor.postScheduleBillsJobService();
            if (account.isAuthorized() && preferences.isTimeToStart("action_rate_issue_dialog", DateUtils.DAY_IN_MILLIS)) {
                mainActivityInteractor.postGetUnratedIssue(new WeakSmbcHandler<>(unratedIssueHandlerCallback));
            }
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
        navDrawerFragment = (NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navDrawerFragment.initialize((DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }

    @Override
    protected void onDestroy() {
        accountChangedListener.removeListener(this);
        userLocationsChangedListener.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!intentPending) {
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (intent.hasExtra("org.zalvelix.notification_type")) {
            analytics.trackNotificationClick(intent.getStringExtra("org.zalvelix.notification_type"));
        }
        if ("smartbc.ui.activity.ACTION_SCAN_LOCATION".equals(action)) {
            Fragment content = getContentFragment();
            // An open actions screen adds the location as a tab at TAB_INDEX.
            if (content instanceof ActionsTabFragment) {
                content.onActivityResult(10084, RESULT_OK, intent);
            } else {
                navDrawerFragment.select(NavPosition.ACTIONS, intent.getParcelableExtra("org.zalvelix.EXTRA_LOCATION"));
            }
        } else if ("smartbc.ui.activity.ACTION_VIEW_INBOX".equals(action)) {
            navDrawerFragment.select(NavPosition.ACCOUNT, intent.getSerializableExtra("extra.navigation.list.type"));
        } else if ("smartbc.ui.activity.ACTION_NEWSLETTER".equals(action)) {
            notificationHelper.removeNotification(2);
            navDrawerFragment.select(NavPosition.EVENTS_FEED, null);
        } else if ("smartbc.ui.activity.ACTION_CHANGE_APP".equals(action)) {
            String applicationId = intent.getStringExtra("org.zalvelix.EXTRA_APPLICATION_ID");
            notificationHelper.removeNotification(applicationId.hashCode());
            changeAppDialog.show(this, applicationId, intent.getStringExtra("org.zalvelix.EXTRA_TITLE"), null, null, null, null);
        } else if ("smartbc.ui.activity.ACTION_UPGRADE".equals(action)) {
            notificationHelper.removeNotification(1);
            DialogUtils.showUpgradeDialog(this, R.string.dialog_upgrade_text);
        } else if (intent.hasExtra("extra.navigation.position")) {
            navDrawerFragment.select((NavPosition) intent.getSerializableExtra("extra.navigation.position"),
                    intent.getSerializableExtra("extra.navigation.list.type"));
        }
        if (navDrawerFragment.getCurrentPosition() == null) {
            navDrawerFragment.select(NavPosition.ACTIONS, null);
        }
    }

    private Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void onMyLocationsLoaded() {
        if (intentPending) {
            intentPending = false;
            handleIntent(getIntent());
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Each screen brings its own toolbar, which then carries the drawer toggle.
        this.toolbar = toolbar;
        if (navDrawerFragment != null && toolbar != null) {
            navDrawerFragment.initializeToggle(toolbar);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResult(Intent result) {
        if (result != null && result.hasExtra("org.zalvelix.EXTRA_LOCATION")) {
            navDrawerFragment.select(NavPosition.ACTIONS, result.getParcelableExtra("org.zalvelix.EXTRA_LOCATION"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment content = getContentFragment();
        if (content != null) {
            content.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment content = getContentFragment();
        if (navDrawerFragment.onBackPressIntercepted()
                || content instanceof AbstractFragment && ((AbstractFragment) content).onBackPressIntercepted()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNavDrawerOpened() {
        hideSoftKeyboard(getCurrentFocus());
    }

    @Override
    public void onNavDrawerClosed() {
    }

    @Override
    public void onNavDrawerItemSelected(NavPosition position, Fragment fragment, String title) {
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
        setTitle(title);
    }

    @Override
    public void onSignedOut() {
    }

    @Override
    public void onSignedIn(IAccount account) {
        App.getUserComponent().plus(new MainActivityModule(this)).inject(this);
    }

    @Override
    public void onUpdated(IAccount account) {
        App.getUserComponent().plus(new MainActivityModule(this)).inject(this);
    }

    @Override
    public void userLocationsUpdated() {
        mainActivityInteractor.postGetMyLocations(new WeakSmbcHandler<>(myLocationsHandlerCallback));
    }

    private void showRatingDialog(final Issue issue) {
        String title = getString(R.string.dialog_rating_title, rateDialogDateFormat.format(issue.getCreationDate()));
        ratingDialog = DialogUtils.showRatingDialog(this, title, true, new DialogUtils.RatingDialogListener() {
            @Override
            public void onRatingClicked(int rating) {
                ratingDialog.dismiss();
                mainActivityInteractor.postUpdateIssueRating(issue.getId(), rating, null);
                // The app-store rating prompt appears only for ratings of 4 or 5.
                if (rating >= 4) {
                    rateAppDialog.show(MainActivity.this, null, null, null, null, null, null);
                }
            }

            @Override
            public void onOpenIssueClicked() {
                ratingDialog.dismiss();
                _IssueActivity.startForResult(MainActivity.this, issue.getId(), true, IssueMode.OUTBOX);
            }

            @Override
            public void onDialogCanceled() {
                mainActivityInteractor.postRefuseIssueRating(issue.getId(), null);
            }
        });
    }

    private class MyLocationsHandlerCallback implements WeakSmbcHandlerCallback<MyLocationsUnit> {
        @Override
        public void onRequestError(Exception e) {
            onMyLocationsLoaded();
        }

        @Override
        public void onRequestCompleted(MyLocationsUnit myLocations) {
            navDrawerFragment.initMyLocations(myLocations);
            onMyLocationsLoaded();
        }
    }

    private class UnratedIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {
        @Override
        public void onRequestError(Exception e) {
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            if (issue != null && !isFinishing()) {
                preferences.updateLastStartTime("action_rate_issue_dialog");
                showRatingDialog(issue);
            }
        }
    }
}
