/*
 * Screen for entering and sending meter readings for an event or a location. It reads the event
 * id, expiry date and activity params from the intent, injects a SubmitMeterPresenter, asks it for
 * meters and, once they arrive, shows them in a MeterTabFragment. The presenter reports back
 * through the SubmitActivityView callbacks (loading, errors, submit progress, completion). Each
 * user exit either leaves at once, shows a warning, or asks whether to submit pending readings
 * first. Sign-in, location verification and external-provider login run as child activities, and
 * their results either rebuild the presenter and retry or close the screen; loaded meters are kept
 * across recreation in the saved-instance bundle.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.model.domain.DomainMeters;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;
import org.zalvelix.smartbc.ui.activity.component.SubmitMeterActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.SubmitMeterPresenter;
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.fragment.MeterFragment;
import org.zalvelix.smartbc.ui.fragment.MeterTabFragment;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.NetworkUtils;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

import ru.sbcs.prodom.R;

public class SubmitMeterActivity extends AbstractSmbcActivity implements SubmitActivityView, MeterFragment.OnNextPageListener {

    /**
     * Bundle key under which onSaveInstanceState stores the presenter's meters and onCreate reads
     * them back.
     */
    private static final String EXTRA_METERS = "extra_meters";

    @Inject
    SubmitMeterPresenter presenter;
    @Inject
    AppMarketLauncherDialog rateAppDialog;

    private Toolbar toolbar;
    private View progressLayout;
    private View progressBar;
    private View errorLayout;
    private TextView errorTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until onRequestMetersCompleted runs, so onExit treats a null value as "nothing
     * loaded yet, nothing to lose".
     */
    @Nullable
    private MeterTabFragment meterTabFragment;

    private SubmitMeterActivityComponent activityComponent;
    private String eventId;
    private ActivityParams activityParams;
    private Dialog sendMetersProgressDialog;
    /**
     * Passed to MeterTabFragment.create; it comes from the intent first and is refreshed by
     * onRequestEventCompleted.
     */
    private String eventExpireDate;

    /**
     * Event-based entry: the event id is stored as a String and the expiry date is stored too, so
     * this path fills every field that processExtraDataFromIntent reads.
     */
    public static void startForResult(Activity activity, @NonNull final Event event, int requestCode) {
        Intent intent = new Intent(activity, SubmitMeterActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_ACTIVITY_PARAMS", event.getActivity().getParams());
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", String.valueOf(event.getId()));
        intent.putExtra("org.zalvelix.EVENT_EXPIRATION_DATE", event.getExpireDate());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Location-only entry with no event id or expiry date, so eventId is null here and the
     * presenter is initialised without one.
     */
    public static void start(Context activity, @NonNull ActivityParams activityParams) {
        Intent intent = new Intent(activity, SubmitMeterActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_ACTIVITY_PARAMS", activityParams);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so presenter and rateAppDialog are assigned before any later step
        // of this method uses them.
        activityComponent = prepareActivityComponent();
        activityComponent.inject(this);
        super.onCreate(savedInstanceState);
        // Must precede initUI, which reads activityParams to set the toolbar subtitle.
        processExtraDataFromIntent();

        initUI();

        DomainMeters meters = null;
        // On recreation the meters come back from the bundle; the notification event is sent only
        // on a fresh start, so a rotation does not send it again.
        if (savedInstanceState != null) {
            meters = savedInstanceState.getParcelable(EXTRA_METERS);
        } else {
            if (getIntent().hasExtra("org.zalvelix.notification_type")) {
                presenter.sendNotificationEvent(getIntent().getStringExtra("org.zalvelix.notification_type"));
            }
        }

        // meters stays null on a fresh start, so the presenter has nothing cached and
        // requestMeters loads them.
        initPresenter(meters);
        presenter.requestMeters();
    }

    SubmitMeterActivityComponent prepareActivityComponent() {
        return App.getUserComponent().plus(new SubmitMeterActivityModule(this));
    }

    private void initPresenter(@Nullable DomainMeters meters) {
        // The location is null when the intent carried no params, for example when an event had no
        // activity params.
        presenter.init(eventId, activityParams != null ? activityParams.getLocationCompact() : null, meters);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Can store null when the meters have not loaded yet; onCreate then passes that null on to
        // initPresenter.
        outState.putParcelable(EXTRA_METERS, presenter.getMeters());
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        presenter = null;
        super.onDestroy();
    }

    private void processExtraDataFromIntent() {
        eventId = getIntent().getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
        eventExpireDate = getIntent().getStringExtra("org.zalvelix.EVENT_EXPIRATION_DATE");
        activityParams = getIntent().getParcelableExtra("org.zalvelix.EXTRA_ACTIVITY_PARAMS");
    }

    private void initUI() {
        setContentView(R.layout.activity_submit_meter);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (activityParams != null && !Strings.isNullOrEmpty(activityParams.getLocationDisplayedName(AndroidUtils.isProdom()))) {
            setToolbarSubtitle(activityParams.getLocationDisplayedName(AndroidUtils.isProdom()));
        }

        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_bar);
        errorLayout = findViewById(R.id.error_layout);
        errorTextView = (TextView) findViewById(R.id.error_text_view);

        // Pull-to-refresh reloads meters; onRequestMetersCompleted disables it once the tab
        // fragment is shown.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(org.zalvelix.smartbc.R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestMeters();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit runs only if onExit allows it; with pending readings the user is asked first.
        onExit(new Runnable() {
            @Override
            public void run() {
                setActivityResult(new Intent());
                finish();
            }
        });
    }

    void setActivityResult(Intent intent) {
        // A result is set only when a caller is waiting for it and meters were loaded; otherwise
        // the default result stays.
        if (getCallingActivity() != null && presenter.getMeters() != null) {
            setResult(RESULT_OK, intent
                            .putExtra("org.zalvelix.EVENT_SEEN", true)
                            .putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId)
            );
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true at once, even when the actual navigation is deferred by onExit until the
        // user answers a dialog.
        hideSoftKeyboard(getCurrentFocus());

        onExit(new Runnable() {
            @Override
            public void run() {
                Intent upIntent = NavUtils.getParentActivityIntent(SubmitMeterActivity.this);
                if (NavUtils.shouldUpRecreateTask(SubmitMeterActivity.this, upIntent) || isTaskRoot()) {
                    // Create a new task when navigating up, with a synthesized back stack.
                    TaskStackBuilder builder = TaskStackBuilder.create(SubmitMeterActivity.this);
                    // Add all of this activity's parents to the back stack
                    builder.addNextIntentWithParentStack(upIntent);
                    // The last intent in the synthesized stack is the parent itself, which gets
                    // the events-feed drawer position so it opens on that page.
                    builder.editIntentAt(builder.getIntentCount() - 1)
                            .putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);
                    // then start activity
                    builder.startActivities();
                } else {
                    // This activity IS part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    upIntent.putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);
                    // Within the same task the caller may be waiting for a result, so it is set
                    // before navigating up.
                    setActivityResult(upIntent);
                    NavUtils.navigateUpTo(SubmitMeterActivity.this, upIntent);
                }
            }
        });

        return true;
    }

    /**
     * Decides how to leave: with no fragment or nothing to submit the exit runs at once; an
     * incomplete twin-tariff electricity meter shows a warning and blocks the exit; otherwise the
     * user confirms. Example: two filled meters and no incomplete electricity lead to
     * showExitConfirmation with those two entries.
     */
    private void onExit(Runnable runnable) {
        if (meterTabFragment == null) {
            runnable.run();
            return;
        }
        List<DomainMeterInfo> metersListToSubmit = meterTabFragment.getMetersListToSubmit();
        if (metersListToSubmit.isEmpty()) {
            runnable.run();
        } else if (meterTabFragment.hasUncompletedElectricity()) {
            meterTabFragment.showUncompletedTwinElectricityWarning();
        } else {
            showExitConfirmation(metersListToSubmit, runnable);
        }
    }

    public void setToolbarSubtitle(CharSequence subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public void setToolbarElevationVisibility(boolean visible) {
        // setElevation exists only from Lollipop on, so earlier versions skip it.
        if (toolbar != null && !AndroidUtils.isPreLollipop()) {
            float elevation = visible ? getResources().getDimension(R.dimen.toolbar_elevation) : 0;
            toolbar.setElevation(elevation);
        }
    }

    /**
     * The positive button submits the readings instead of leaving; the screen then closes through
     * onSubmitMetersCompleted. The negative button discards them and runs the pending exit.
     */
    private void showExitConfirmation(final List<DomainMeterInfo> metersListToSubmit, final Runnable runnable) {
        final BlurSmbcDialog.Builder dialogBuilder = new BlurSmbcDialog.Builder(this)
                .setMessage(R.string.meter_exit_confirmation_message)
                .setPositiveButton(R.string.meter_exit_confirmation_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Submission starts 200 ms after dismissal, posted through the swipe
                        // layout so it runs on the main thread.
                        swipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.executeSubmitTask(metersListToSubmit);
                            }
                        }, 200);

                    }
                })
                .setNegativeButton(R.string.meter_exit_confirmation_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        runnable.run();
                    }
                });
        // The dialog is shown 300 ms later, giving the keyboard hidden in onSupportNavigateUp time
        // to close.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBuilder.show();
            }
        }, 300);
    }

    @Override
    public void submitMeters(final List<DomainMeterInfo> metersListToSubmit) {
        hideSoftKeyboard(getCurrentFocus());
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list closes the screen directly, without going through
                // setActivityResult.
                if (metersListToSubmit.isEmpty()) {
                    finish();
                } else {
                    presenter.executeSubmitTask(metersListToSubmit);
                }
            }
        }, 300);
    }

    /**
     * The keyboard is hidden after 150 ms and the dialog appears after 400 ms, so the keyboard is
     * gone before the dialog shows. Confirming sends the partial list; declining moves focus to
     * the first empty meter.
     */
    @Override
    public void submitUncompletedMeters(final List<DomainMeterInfo> metersListToSubmit) {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard(getCurrentFocus());
            }
        }, 150);
        final BlurSmbcDialog.Builder dialogBuilder = new BlurSmbcDialog.Builder(this)
                .setMessage(R.string.meter_not_all_values_set_message)
                .setPositiveButton(R.string.meter_not_all_values_set_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.executeSubmitTask(metersListToSubmit);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.meter_not_all_values_set_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        meterTabFragment.focusOnEmptyMeter();
                    }
                });
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBuilder.show();
            }
        }, 400);
    }

    @Override
    public void sendSignificantlyDiffersEvent() {
        presenter.sendSignificantlyDiffersEvent();
    }

    @NonNull
    @Override
    public SubmitMeterActivityComponent getComponent() {
        // Returns the component built in onCreate; the components rebuilt in onActivityResult are
        // used only to re-inject.
        return activityComponent;
    }

    @Override
    public void onRequireVerification(long eventId) {
        // The request code 1210 is matched in onActivityResult to handle the verification outcome.
        HookActivity.startForVerifyLocation(this, eventId,
                1210, false);
    }

    @Override
    public void onRequireSignIn() {
        // The request code 400 is matched in onActivityResult, which resubmits after a successful
        // sign-in.
        HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_SIGN_IN",
                400);
    }

    @Override
    public void onSubmitMetersCompleted() {
        // The same callback is passed for all three outcomes of the rate dialog, so every outcome
        // marks the submit done and closes the screen.
        Callback callback = new Callback() {
            @Override
            public void callback() {
                Intent result = new Intent();
                result.putExtra("smartbc.ui.activity.EXTRA_SUBMIT_DONE", true);
                setActivityResult(result);
                finish();
            }
        };
        // If the rate dialog is unavailable, the screen closes immediately.
        if (rateAppDialog.isAvailable(null)) {
            rateAppDialog.show(this, null, null, null, callback, callback, callback);
        } else {
            callback.callback();
        }
    }

    @Override
    public void onSubmitError(Exception exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, exception, R.string.meter_send_values_failed));
    }

    /**
     * Swaps the progress view for the error view, with a no-internet message for network failures
     * and a generic one otherwise.
     */
    @Override
    public void onRequestMetersError(Exception exception) {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkError(exception)) {
            errorTextView.setText(R.string.error_no_internet_try_again_later);
        } else {
            errorTextView.setText(R.string.failed_to_load_data);
        }
    }

    @Override
    public void onExternalProviderInvalidated(ExternalServiceProviderInfo externalServiceProviderInfo) {
        Log.d("onExternalProviderInvalidated launch login flow");
        String providerName = externalServiceProviderInfo.getProvider();
        // Only the "c300" provider starts a login flow; any other provider name does nothing.
        switch (providerName) {
            case "c300":
                AccountC300Activity.startForResult(this, externalServiceProviderInfo,
                        1200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400: {
                if (resultCode == Activity.RESULT_OK) {
                    // Meters are captured before re-injection because the injection replaces
                    // presenter, and initPresenter hands them to the new one; the pending readings
                    // are then submitted again.
                    DomainMeters meters = presenter.getMeters();
                    prepareActivityComponent().inject(this);
                    initPresenter(meters);
                    presenter.executeSubmitTask(meterTabFragment.getMetersListToSubmit());
                }
                break;
            }
            case 1200:
                // After a provider login the meters reload; a cancelled login closes the screen.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.requestMeters();
                } else {
                    finish();
                }
                break;
            case 1210: {
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful verification the presenter is rebuilt the same way as
                    // after sign-in, but it reloads meters instead of submitting.
                    DomainMeters meters = presenter.getMeters();
                    prepareActivityComponent().inject(this);
                    initPresenter(meters);
                    presenter.requestMeters();
                } else if (data != null && data.getBooleanExtra("org.zalvelix.EXTRA_RESULT_FROM_UP", false)) {
                    onSupportNavigateUp();
                } else {
                    finish();
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestEventCompleted(@NonNull Event event) {
        eventExpireDate = event.getExpireDate();
        if (event.getActivity() != null) {
            activityParams = event.getActivity().getParams();
        }
        // The subtitle is updated only when the new params carry a compact location.
        if (activityParams != null && activityParams.getLocationCompact() != null) {
            setToolbarSubtitle(activityParams.getLocationDisplayedName(AndroidUtils.isProdom()));
        }
    }

    @Override
    public void onRequestMetersCompleted(@Nullable DomainMeters meters) {
        // Refresh is turned off once meters exist, so pull-to-refresh works only while loading or
        // after an error.
        swipeRefreshLayout.setEnabled(false);
        // The fragment is assigned at once, before it is attached, so onExit and the delegating
        // callbacks already see it during the 300 ms delay.
        meterTabFragment = MeterTabFragment.create(meters, eventExpireDate, activityParams);
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // commitAllowingStateLoss avoids an exception if the state was saved during the
                // delay.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, meterTabFragment, "tag_viewpager")
                        .commitAllowingStateLoss();
            }
        }, 300);
    }

    @Override
    public void showSubmitProgress() {
        // The previous dialog is handed in and the returned one is kept, so hideSubmitProgress
        // dismisses the dialog currently shown.
        sendMetersProgressDialog = DialogUtils.showProgress(this, sendMetersProgressDialog, getString(R.string.waiting));
    }

    @Override
    public void hideSubmitProgress() {
        if (sendMetersProgressDialog != null)
            DialogUtils.dismissProgress(this, sendMetersProgressDialog);
    }

    @Override
    public void onEventNotSupported() {
        Toast.makeText(this, R.string.event_does_not_supported, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard(getCurrentFocus());
    }

    @Override
    public void showKeyboard() {
        // Waits 100 ms for focus to settle, and opens the keyboard only if the focused view is an
        // EditText.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                View currentFocus = getCurrentFocus();
                if (currentFocus instanceof EditText) {
                    showSoftKeyboard((EditText) currentFocus);
                }
            }
        }, 100);
    }

    @Override
    public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner started by a swipe.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLastEditFocused(boolean isSinglePage, boolean isLastPage) {
        meterTabFragment.onLastEditFocused(isSinglePage, isLastPage);
    }

    @Override
    public void onMoveNextPage() {
        meterTabFragment.focusNextPage();
    }
}
