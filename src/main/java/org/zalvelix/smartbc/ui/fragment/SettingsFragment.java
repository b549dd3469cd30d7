/*
 * Runs the settings screen. onCreateView inflates the layout and keeps references to its rows.
 * onActivityCreated injects dependencies, installs the toolbar and creates the handler and
 * broadcast manager. While the fragment is resumed it listens for a tutorial-dismiss broadcast,
 * and each resume recomputes which rows are visible from the account state and the app flavor. One
 * onClick routes the tapped row to a screen or action. Sign-out asks for confirmation, runs
 * SignOutUseCase through the executor, and gets the outcome back through onRequestError or
 * onRequestCompleted via a WeakSmbcHandler. A one-time verification tutorial is posted with a
 * delay and cancelled by the broadcast or on detach.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.api.HttpApi;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;
import org.zalvelix.smartbc.ui.activity.WebViewActivity;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.MailUtils;

import ru.sbcs.prodom.R;

public class SettingsFragment extends AbstractFragment implements View.OnClickListener, WeakSmbcHandlerCallback<Boolean> {

    /**
     * Request code checked in onActivityResult; when it comes back, the log file is deleted
     * whatever the result code.
     */
    private static final int REQUEST_CODE_SUBMIT_LOG = 100;
    /**
     * Request code used to start the sign-in hook screen; only a RESULT_OK result for it restarts
     * MainActivity with a cleared task.
     */
    private static final int REQUEST_CODE_LEAVE_APP = 400;

    @Inject
    IAccount account;

    @Inject
    AccountStorage storage;

    @Inject
    PreferencesDataSource preferences;

    @Inject
    SettingsDataSource settings;

    @Inject
    UseCaseExecutor useCaseExecutor;

    @Inject
    Provider<SignOutUseCase> signOutUseCase;

    @Inject
    TutorialActivityHelper tutorialHelper;

    ViewGroup generalLayout;
    ViewGroup userLayout;
    View helpViewField;
    View signInViewField;
    View signOutViewField;
    View personalViewField;
    View notificationViewField;
    View socialViewField;
    TextView verificationViewField;
    TextView appBuildInfoView;
    TextView appApiInfoView;
    SmartSpaceToolbar toolbar;
    View printersViewField;
    View passportViewField;

    private Dialog progressDialog;
    /**
     * Holds the most recently scheduled tutorial runnable so removeTutorialTask can cancel it
     * while it is still pending.
     */
    private ShowTutorialTask showTutorialTask;
    /**
     * Created in onActivityCreated with the no-argument constructor, so it is bound to that
     * thread's looper and delayed tutorial tasks run there.
     */
    private Handler handler;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Cancels any pending tutorial when the dismiss broadcast arrives. It is registered only
     * between onResume and onPause.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeTutorialTask();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        helpViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_help);
        signInViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_sign_in);
        signOutViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_sign_out);
        verificationViewField = (TextView) rootView.findViewById(org.zalvelix.smartbc.R.id.settings_verification);
        printersViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_fiscal_printers);
        passportViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_delivery_passport);
        personalViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_personal);
        notificationViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_notifications);
        socialViewField = rootView.findViewById(org.zalvelix.smartbc.R.id.settings_social);
        generalLayout = (ViewGroup) rootView.findViewById(org.zalvelix.smartbc.R.id.settings_general_layout);
        userLayout = (ViewGroup) rootView.findViewById(org.zalvelix.smartbc.R.id.settings_user_layout);
        appBuildInfoView = (TextView) rootView.findViewById(org.zalvelix.smartbc.R.id.app_info_build);
        appApiInfoView = (TextView) rootView.findViewById(org.zalvelix.smartbc.R.id.app_info_api);
        toolbar = (SmartSpaceToolbar) rootView.findViewById(R.id.toolbar);

        return rootView;
    }

    @Override
    protected void initUI() {
        super.initUI();

        initUIListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection and creation of the handler and broadcast manager come before
        // super.onActivityCreated, so these fields are already set if anything triggered from the
        // superclass reaches them.
        getFragmentComponent().inject(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        handler = new Handler();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so every resume/pause cycle stays paired
        // and no receiver outlives the visible screen.
        localBroadcastManager.registerReceiver(broadcastReceiver,
                new IntentFilter("org.zalvelix.intent.DISMISS_TUTORIAL"));
        // Called on every resume, so row visibility follows changes made on other screens, such as
        // signing in.
        updateUI();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching cancels a still-pending tutorial so the delayed runnable does not run for a
        // fragment that has left its activity.
        removeTutorialTask();
    }

    @Override
    public void onPause() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SUBMIT_LOG) {
            MailUtils.removeLogFile(getContext());
        } else if (requestCode == REQUEST_CODE_LEAVE_APP) {
            // A cancelled or failed sign-in leaves the current screen as it is.
            if (resultCode == Activity.RESULT_OK) {
                MainActivity.launchActivityWithClearTask(getContext());
            }
        } else {
            // Request codes not handled here go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void updateUI() {
        super.updateUI();

        if (account.isAuthorized()) {
            // The subtitle shows the user's name only when authorized, and is cleared otherwise so
            // no earlier name remains.
            toolbar.setSubtitle(account.getFullName(false));
        } else {
            toolbar.setSubtitle(null);
        }

        if (AndroidUtils.isProdom()) {
            handleProdomUI();
        } else {
            handleSmartSpaceUI();
        }

        initAppInfoUI();

        // Non-release builds also show the environment editor. It is rebuilt on each updateUI
        // call, which resets the field to the stored suffix.
        if (!AndroidUtils.isReleaseBuildType()) {
            initEnvironmentSettingsUi();
        }
    }

    private void handleProdomUI() {
        // A temporary account counts as signed out here: it sees Sign in, while any other account
        // sees Sign out and the verification row.
        if (account.isTemporary()) {
            signOutViewField.setVisibility(View.GONE);
            signInViewField.setVisibility(View.VISIBLE);
        } else {
            signOutViewField.setVisibility(View.VISIBLE);
            signInViewField.setVisibility(View.GONE);
            verificationViewField.setText(getTitle());
            verificationViewField.setVisibility(View.VISIBLE);
        }

        // Fiscal printers and delivery passport are shown only to delivery accounts, and the
        // social row is always hidden in this flavor.
        printersViewField.setVisibility(account.isDeliveryMan() ? View.VISIBLE : View.GONE);
        socialViewField.setVisibility(View.GONE);
        passportViewField.setVisibility(account.isDeliveryMan() ? View.VISIBLE : View.GONE);
    }

    private void handleSmartSpaceUI() {
        // Unlike the Prodom branch, this one checks isAuthorized, and an unauthorized user also
        // loses the whole user section.
        if (!account.isAuthorized()) {
            userLayout.setVisibility(View.GONE);
            signOutViewField.setVisibility(View.GONE);
            signInViewField.setVisibility(View.VISIBLE);
        } else {
            signOutViewField.setVisibility(View.VISIBLE);
            signInViewField.setVisibility(View.GONE);
            verificationViewField.setText(getTitle());
            verificationViewField.setVisibility(View.VISIBLE);
            // Only authorized users in this flavor reach the tutorial.
            showTutorialView();

            printersViewField.setVisibility(account.isDeliveryMan() ? View.VISIBLE : View.GONE);
            socialViewField.setVisibility(View.GONE);
            passportViewField.setVisibility(account.isDeliveryMan() ? View.VISIBLE : View.GONE);
        }
    }

    private String getTitle() {
        return getString(R.string.title_verification);
    }

    private void showTutorialView() {
        // Skips scheduling when the fragment's UI cannot be used. ShowTutorialTask checks again
        // when it runs.
        if (!isUiSafe()) {
            return;
        }
        // Shows the tutorial only if the helper reports none on screen and the
        // tutorial_verification preference is still false. The dismiss callback sets that flag, so
        // after one dismissal later resumes schedule nothing.
        if (!tutorialHelper.isTutorialDisplayed() && !preferences.getBoolean("tutorial_verification", false)) {
            Callback dismissCallback = new Callback() {
                @Override
                public void callback() {
                    preferences.putBoolean("tutorial_verification", true);
                }
            };
            showTutorialTask = new ShowTutorialTask(4, dismissCallback);
            // Posted 300 ms later rather than run at once. A dismiss broadcast, onDetach, or the
            // run-time checks in ShowTutorialTask can still stop it.
            handler.postDelayed(showTutorialTask, 300L);
        }
    }

    private void removeTutorialTask() {
        // Does nothing when no tutorial was ever scheduled, and removing a task that has already
        // run is harmless.
        if (showTutorialTask != null) {
            handler.removeCallbacks(showTutorialTask);
        }
    }

    private void initAppInfoUI() {
        appBuildInfoView.setText("v5.3.15-b778-release");

        // The API URL line is shown only in non-release builds.
        if (!AndroidUtils.isReleaseBuildType()) {
            appApiInfoView.setText(HttpApi.getApiSecureUrl());
            appApiInfoView.setVisibility(View.VISIBLE);
        }
    }

    private void initEnvironmentSettingsUi() {
        // Uses getView(), so it must run after onCreateView has returned a view.
        ViewGroup envLayout = (ViewGroup) getView().findViewById(R.id.environmentLayout);
        final EditText env_edit = (EditText) getView().findViewById(R.id.env_edit);
        TextView env_prefix = (TextView) getView().findViewById(R.id.env_prefix);
        TextView env_suffix = (TextView) getView().findViewById(R.id.env_suffix);
        TextView env_save = (TextView) getView().findViewById(R.id.env_save);

        envLayout.setVisibility(View.VISIBLE);

        // The edit field holds only the environment suffix; the prefix and suffix labels around it
        // are fixed text.
        env_edit.setText(settings.getEnvironmentSuffix());
        env_prefix.setText("https://api.app.");
        env_suffix.setText("host.example/");

        env_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                // The click can arrive after the fragment is detached, when getContext() returns
                // null. In that case nothing is saved.
                if (ctx != null) {
                    AndroidUtils.hideKeyboard(ctx, env_edit);
                    settings.setEnvironmentSuffix(env_edit.getText().toString());
                    // The user component is cleared before the relaunch so the restarted app
                    // builds its dependencies again with the new environment suffix.
                    App.clearUserComponent();
                    AndroidUtils.relaunchApp(ctx);
                }
            }
        });
        // Hides the keyboard on the field each time the editor is set up, so it does not open on
        // its own.
        AndroidUtils.hideKeyboard(getContext(), env_edit);
    }

    private void initUIListeners() {
        // Each URL is read once, when the listener is installed during initUI, and the click uses
        // that captured value.
        addOpenWebViewOnClickListener(org.zalvelix.smartbc.R.id.settings_agreement, R.string.title_user_agreement, HttpApi.getUserAgreementUrl());
        addOpenWebViewOnClickListener(org.zalvelix.smartbc.R.id.settings_policy, R.string.title_policy, HttpApi.getPolicyUrl());
        addOpenWebViewOnClickListener(org.zalvelix.smartbc.R.id.settings_selling, R.string.title_selling, HttpApi.getSellingPolicyUrl());

        helpViewField.setOnClickListener(this);
        signInViewField.setOnClickListener(this);
        signOutViewField.setOnClickListener(this);
        personalViewField.setOnClickListener(this);
        notificationViewField.setOnClickListener(this);
        socialViewField.setOnClickListener(this);
        verificationViewField.setOnClickListener(this);
        printersViewField.setOnClickListener(this);
        passportViewField.setOnClickListener(this);
    }

    private void addOpenWebViewOnClickListener(final int viewId, final int titleStrResId, final String url) {
        // Looks the view up through getView(), so this is only valid after the layout is inflated.
        getView().findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap is ignored. hasInternetConnection is the only gate
                // before the web page opens.
                if(!hasInternetConnection()) {
                    return;
                }

                WebViewActivity.launch(getActivity(), url, getString(titleStrResId));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity with the stored row references, so a view that
        // matches none of them does nothing.
        if (v == helpViewField) {
            MailUtils.composeEmail(this);
        } else if (v == signInViewField) {
            // Started for a result under REQUEST_CODE_LEAVE_APP, so success is handled in
            // onActivityResult.
            HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_SIGN_IN", REQUEST_CODE_LEAVE_APP);
        } else if (v == signOutViewField) {
            tryToSignOut();
        } else if (v == personalViewField) {
            SettingsActivity.start(getActivity(), SettingsMode.PERSONAL);
        } else if (v == notificationViewField) {
            SettingsActivity.start(getActivity(), SettingsMode.NOTIFICATIONS);
        } else if (v == socialViewField) {
            SettingsActivity.start(getActivity(), SettingsMode.SOCIAL);
        } else if (v == verificationViewField) {
            tryToLaunchVerificationActivity();
        } else if (v == printersViewField) {
            startActivity(new Intent(getContext(), FiscalPrintersActivity.class).setAction("action_display"));
        } else if (v == passportViewField) {
            startActivity(new Intent(getContext(), DeliveryPassportActivity.class));
        }
    }

    private void tryToLaunchVerificationActivity() {
        // The verification row leads to the locations screen in the Prodom flavor and to the
        // verified-display screen otherwise.
        if (AndroidUtils.isProdom()) {
            MyLocationsActivity.start(getActivity(), "smartbc.prodom.ui.activity.ACTION_DISPLAY");
        } else {
            VerificationActivity.startDisplayVerified(getActivity());
        }
    }

    private void tryToSignOut() {
        new BlurSmbcDialog.Builder(getActivity())
                .setMessage(R.string.dialog_txt_sign_out)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The existing progressDialog is passed in and the returned dialog is
                        // stored, so onRequestError or onRequestCompleted can dismiss it later.
                        progressDialog = DialogUtils.showProgress(getContext(), progressDialog, getString(R.string.waiting));
                        // A new use case is requested from the Provider for each confirmed
                        // sign-out rather than held as a field.
                        SignOutUseCase useCase = signOutUseCase.get();
                        // The callback is wrapped in a WeakSmbcHandler, which delivers the outcome
                        // to onRequestError or onRequestCompleted below.
                        useCaseExecutor.submit(useCase, NoRequestValues.NO_VALUES, new WeakSmbcHandler(SettingsFragment.this));
                    }
                }).setNegativeButton(R.string.no, null).show();
    }

    @Override
    public void onRequestError(Exception e) {
        // Hides the progress dialog shown in tryToSignOut before turning the exception into a
        // snackbar message.
        DialogUtils.dismissProgress(getContext(), progressDialog);
        showSnackbar(DialogUtils.getErrorMessage(getContext(), e));
    }

    @Override
    public void onRequestCompleted(Boolean completed) {
        DialogUtils.dismissProgress(getContext(), progressDialog);
        // The app is restarted whatever the Boolean result is, so any completed sign-out restarts
        // it.
        AndroidUtils.relaunchApp(getContext());
    }

    /**
     * A delayed runnable that shows the tutorial in the given mode and passes on the callback that
     * records its dismissal.
     */
    private class ShowTutorialTask implements Runnable {

        private final int mode;
        private final Callback dismissCallback;

        ShowTutorialTask(int mode, Callback dismissCallback) {
            this.mode = mode;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void run() {
            // Checked again at run time because the fragment may have lost its UI or been hidden
            // during the 300 ms delay.
            if (!isUiSafe() || !isVisible()) {
                return;
            }
            tutorialHelper.showTutorial(getActivity(), mode, null, dismissCallback);
        }
    }
}
