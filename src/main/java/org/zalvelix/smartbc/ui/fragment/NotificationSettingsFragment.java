/*
 * Screen that shows and edits which account notification channels, SMS and push, are on, using an
 * injected presenter that requests the account and receives updates. The fragment injects itself
 * from the user component in onAttach, binds its views in onViewCreated, renders with updateUI and
 * then asks the presenter for the account; a pull-to-refresh gesture repeats that request. Each
 * switch click turns the current switch states into a Notification array and sends it through the
 * presenter. When the presenter calls requireSignIn, a sign-in screen is started for a result;
 * success re-injects and resends the settings, anything else unchecks SMS.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import org.zalvelix.common.model.account.Notification;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.fragment.component.NotificationSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule;
import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.ui.widget._PullToRefreshLayout;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

public class NotificationSettingsFragment extends AbstractSmbcFragment
        implements NotificationSettingsView {

    /**
     * Request code that ties the sign-in screen started in requireSignIn to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PROSOM_SIGN_IN = 400;
    /**
     * Action string handed to HookActivity.startForResult to open the sign-in screen.
     */
    private static final String PRODOM_SIGN_IN_ACTION = "smartbc.ui.activity.PRODOM_SIGN_IN";

    private View parentNotificationLayout;

    private SmartSpaceToolbar toolbar;

    private View progressBarView;

    private SwitchCompat notificationSmsSwitch;

    private SwitchCompat notificationPushSwitch;

    private TextView notificationSettingsBtn;

    private _PullToRefreshLayout pullToRefreshView;

    /**
     * Package-visible so the injector in this package can set it; it is set in onAttach and again
     * after a successful sign-in.
     */
    @Inject
    NotificationSettingsPresenter presenter;

    /**
     * Holds the dialog returned by DialogUtils.showProgress so the same object can be passed back
     * for dismissal in hideDialogProgress and onDetach.
     */
    private Dialog progressDialog;

    public static NotificationSettingsFragment createInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter is already set when onViewCreated
        // calls it.
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    NotificationSettingsComponent prepareComponent() {
        // Each call passes a new module built around this fragment as the view; it is called both
        // in onAttach and after sign-in.
        return App.getUserComponent().plus(new NotificationSettingsModule(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_settings_notifications);
        toolbar = (SmartSpaceToolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        parentNotificationLayout = view.findViewById(org.zalvelix.smartbc.R.id.parent_notifications);
        progressBarView = view.findViewById(R.id.progress_bar);
        notificationSmsSwitch = (SwitchCompat) view.findViewById(org.zalvelix.smartbc.R.id.switch_notification_sms);
        notificationPushSwitch = (SwitchCompat) view.findViewById(org.zalvelix.smartbc.R.id.switch_notification_push);
        notificationSettingsBtn = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.btn_notification_settings);
        pullToRefreshView = (_PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        // A pull gesture repeats the account request; hideProgress later stops the refresh
        // spinner.
        pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestAccount();
            }
        });
        // Renders from the presenter's current state first, then requests the account so the view
        // can be refreshed once the answer arrives.
        updateUI();
        presenter.requestAccount();
    }

    @Override
    public void onDetach() {
        // Dismisses any progress dialog still showing so it does not outlive the fragment's
        // attachment to its activity.
        DialogUtils.dismissProgress(getContext(), progressDialog);
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in result is handled here; any other request code goes to the superclass.
        if (requestCode == REQUEST_CODE_PROSOM_SIGN_IN) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                //if user signed in -> re-inject and send the notification settings again
                prepareComponent().inject(this);
                // Sends the switch states as they stand at the moment sign-in returns.
                presenter.updateNotifications(getEnabledNotifications());
            } else {
                // Sign-in was not completed, so the SMS switch is turned off and no update is
                // sent.
                notificationSmsSwitch.setChecked(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Three outcomes: hidden when the presenter says SMS is not available; in the prodom build
     * always enabled and mirroring the presenter; otherwise enabled and mirroring only when the
     * mobile number is confirmed, else disabled and unchecked.
     */
    private void initSmsNotificationButtonUI() {
        if (!presenter.isSmsEnabled()) {
            notificationSmsSwitch.setVisibility(View.GONE);
            return;
        }
        notificationSmsSwitch.setVisibility(View.VISIBLE);
        if (AndroidUtils.isProdom()) {
            notificationSmsSwitch.setEnabled(true);
            notificationSmsSwitch.setChecked(presenter.isSmsChecked());
        } else {
            if (presenter.isMobileConfirmed()) {
                notificationSmsSwitch.setEnabled(true);
                notificationSmsSwitch.setChecked(presenter.isSmsChecked());
            } else {
                notificationSmsSwitch.setEnabled(false);
                notificationSmsSwitch.setChecked(false);
            }
        }
        // setOnClickListener replaces any earlier listener, so repeated updateUI calls do not
        // stack handlers.
        notificationSmsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.updateNotifications(getEnabledNotifications());
            }
        });
    }

    /**
     * The push switch mirrors presenter.isPushEnabled, and the system settings button is shown
     * only while push is on.
     */
    private void initPushNotificationButtonUI() {
        if (presenter.isPushEnabled()) {
            notificationPushSwitch.setChecked(true);
            setNotificationSettingsButtonVisibility(true);
        } else {
            notificationPushSwitch.setChecked(false);
            setNotificationSettingsButtonVisibility(false);
        }
        notificationPushSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.updateNotifications(getEnabledNotifications());
            }
        });
    }

    private void initNotificationSettingsButtonUi() {
        // Before Lollipop the button is hidden and gets no listener.
        if (!AndroidUtils.isPreLollipop()) {
            notificationSettingsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // API 26 and up use the platform EXTRA_APP_PACKAGE extra; API 21 to 25 instead
                    // pass "app_package" and "app_uid".
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", getActivity().getPackageName());
                        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                    }

                    // If no activity can handle this intent, the app details settings page is
                    // tried instead.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showSystemSettingScreen();
                    }
                }
            });
        } else {
            notificationSettingsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the app details page through a "package:" URI; if that is also missing, only a toast
     * is shown.
     */
    private void showSystemSettingScreen() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.toast_no_settings_apps, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pre-Lollipop always gives GONE whatever the argument, e.g. isEnabled true there still hides
     * the button; otherwise true gives VISIBLE and false gives GONE.
     */
    void setNotificationSettingsButtonVisibility(boolean isEnabled) {
        int visibility;
        if (AndroidUtils.isPreLollipop()) {
            visibility = View.GONE;
        } else {
            visibility = isEnabled ? View.VISIBLE : View.GONE;
        }
        notificationSettingsBtn.setVisibility(visibility);
    }

    @Override
    public void showContent() {
        parentNotificationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUI() {
        // Order: the button setup runs first, then the push setup, which sets the button's
        // visibility again, then SMS.
        initNotificationSettingsButtonUi();

        initPushNotificationButtonUI();

        initSmsNotificationButtonUI();
    }

    /**
     * SMS counts only when checked and visible, push whenever checked. Example: SMS checked but
     * hidden with push on gives {PUSH}; both off gives an empty array, which is still sent.
     */
    private Notification[] getEnabledNotifications() {
        if (notificationSmsSwitch.isChecked() && notificationPushSwitch.isChecked()
                && notificationSmsSwitch.getVisibility() == View.VISIBLE) {
            return new Notification[]{Notification.SMS, Notification.PUSH};
        }
        if (notificationSmsSwitch.isChecked() && notificationSmsSwitch.getVisibility() == View.VISIBLE) {
            return new Notification[]{Notification.SMS};
        }
        if (notificationPushSwitch.isChecked()) {
            return new Notification[]{Notification.PUSH};
        }
        return new Notification[0];
    }

    public void onNoInternetConnection() {
        // Uses the application context so the toast does not depend on the activity staying alive.
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogProgress() {
        // Passes the previous dialog in and keeps whichever dialog comes back.
        progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    }

    @Override
    public void hideDialogProgress() {
        DialogUtils.dismissProgress(getContext(), progressDialog);
    }

    @Override
    public void hideProgress() {
        // Clears both the pull-to-refresh spinner and the progress bar, so one call ends either
        // kind of load.
        pullToRefreshView.setRefreshing(false);
        progressBarView.setVisibility(View.GONE);
    }

    @Override
    public void showAccountError(Exception error) {
        // No connection shows a short toast; any other error shows the failed-update snackbar.
        if (error instanceof NoInternetError) {
            onNoInternetConnection();
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_update_account));
        }
    }

    @Override
    public void showUpdateAccountError(Exception error) {
        // Handles errors the same way as showAccountError, with the same messages.
        if (error instanceof NoInternetError) {
            onNoInternetConnection();
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_update_account));
        }
    }

    @Override
    public void requireSignIn() {
        // The result comes back to onActivityResult under REQUEST_CODE_PROSOM_SIGN_IN.
        HookActivity.startForResult(this, PRODOM_SIGN_IN_ACTION, REQUEST_CODE_PROSOM_SIGN_IN);
    }
}
