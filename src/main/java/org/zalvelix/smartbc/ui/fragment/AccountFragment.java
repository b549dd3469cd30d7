/*
 * Shows and edits the signed-in user's account settings (name fields, mobile number and password)
 * and reloads them from the server by pull-to-refresh. Injection happens in onAttach, then initUI
 * binds the views; only in PERSONAL mode does it wire the buttons that push the mobile and
 * password screens, and other modes hide those sections. The account fetch and the name change
 * both go through the interactor with one shared handler. Its callback either stores the returned
 * account and redraws through updateUI, or passes the error to handleError. Each outcome of those
 * two handlers ends in onStopRefresh, which clears the spinners and the progress dialog and sets
 * the empty-screen hint.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.widget.PullToRefreshLayout;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.UIUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

/**
 * Fragment for setting user settings-account information.
 */

public class AccountFragment extends AbstractAccountFragment implements PullToRefreshLayout.RefreshListener {

  @Inject
  IAccount account;
  @Inject
  AccountStorage accountStorage;

  @Inject
  AccountInteractor interactor;

  /**
   * Holds the pending account fetch so onDetach can cancel it; only tryToObtainDataFromSrv assigns
   * it, so the name-change request is not tracked here.
   */
  private Cancellable cancellableUseCase;

  private AccountInfoCallback accountCallback;
  /**
   * Shared by postGetAccountInfo and postChangeUserName, so both requests report back through
   * AccountInfoCallback.
   */
  private WeakSmbcHandler<AccountInfoCallback, IAccount> accountUpdatedCallbackHandler;
  private PullToRefreshLayout pullToRefreshView;

  private View mobileDataView;
  private TextView mobileHintView;
  private View confirmMobileBtn;
  private View addMobileBtn;
  private View updateMobileBtn;

  private View passwordDataView;
  private TextView passwordHintView;
  private View createPasswordBtn;
  private View updatePasswordBtn;

  private View privateDataLayout;
  private View updatePrivateDataBtn;

  private TextView screenHintView;
  private View progressBarView;

  /**
   * Stays PERSONAL unless processExtraData finds arguments.
   */
  private SettingsMode settingsMode = SettingsMode.PERSONAL;

  /**
   * The bundle key must match the one read in processExtraData.
   */
  public static AccountFragment createInstance(SettingsMode settingsMode) {
    Bundle args = new Bundle();
    args.putSerializable("org.zalvelix.EXTRA_SETTINGS_MODE", settingsMode);
    AccountFragment fragment = new AccountFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void processExtraData() {
    if (getArguments() != null) {
      settingsMode = (SettingsMode) getArguments().getSerializable("org.zalvelix.EXTRA_SETTINGS_MODE");
    }
  }

  /**
   * Injection runs before super.onAttach, so account, accountStorage and interactor are set before
   * any later lifecycle step reads them.
   */
  @Override public void onAttach(Context context) {
    getFragmentComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    // Cancels the outstanding fetch so its result is not delivered to a detached fragment.
    if (cancellableUseCase != null) {
      cancellableUseCase.cancel();
    }
    DialogUtils.dismissProgress(getContext(), progressDialog);
    super.onDetach();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_account, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // pullToRefreshView must be bound before tryToObtainDataFromSrv, because
    // updateLoadingProgressState disables it. The first load passes false, so it skips the local
    // connectivity check.
    initPullToRefresh();
    super.onActivityCreated(savedInstanceState);
    tryToObtainDataFromSrv(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    updateUI();
  }

  @Override
  protected void initUI() {
    super.initUI();

    // Every update method below reads from account, so an unauthorized account fails this check
    // here.
    Assert.True(account.isAuthorized(), "Account should be initiated at this point");

    //Callbacks
    accountCallback = new AccountInfoCallback();
    accountUpdatedCallbackHandler = new WeakSmbcHandler<>(accountCallback);

    screenHintView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.screen_hint_label);
    progressBarView = getView().findViewById(R.id.progress_bar);

    getActivity().setTitle(UIUtils.getSettingsModeNameStringId(settingsMode));

    initPrivateDataUI();
    initMobileUI();
    initPasswordUI();
  }

  protected void setScreenHint(int resId) {
    Assert.True(resId > 0, "String resource id should be specified");
    setScreenHint(getString(resId));
  }

  protected void setScreenHint(String hint) {
    // The hint shows only while hasData is false; with an authorized account it is cleared and
    // hidden, whatever hint is passed.
    screenHintView.setText(hasData() ? null : hint);
    screenHintView.setVisibility(hasData() ? View.GONE : View.VISIBLE);
  }

  protected boolean hasData() {
    return account.isAuthorized();
  }

  private void initPrivateDataUI() {
    privateDataLayout = getView().findViewById(org.zalvelix.smartbc.R.id.parent_private_data);
    updatePrivateDataBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_private_data_update);

    // Only PERSONAL mode fills and enables the name fields; other modes hide the whole block, and
    // the same split applies to the mobile and password sections.
    if (settingsMode == SettingsMode.PERSONAL) {
      updatePrivateDataBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tryToUpdatePrivateData();
        }
      });

      updatePrivateDataUI();
    } else {
      privateDataLayout.setVisibility(View.GONE);
    }
  }

  private void updateEditableUI() {
    // Pickers and delivery men get read-only name fields and a disabled save button.
    final boolean locked = account.isPicker() || account.isDeliveryMan();
    nameEditText.setEnabled(!locked);
    surnameEditText.setEnabled(!locked);
    patronymicEditText.setEnabled(!locked);

    updatePrivateDataBtn.setEnabled(!locked);
  }

  private void initMobileUI() {
    mobileDataView = getView().findViewById(org.zalvelix.smartbc.R.id.mobile_parent_view);
    mobileHintView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.hint_mobile);
    confirmMobileBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_mobile_confirm);
    addMobileBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_mobile_add);
    updateMobileBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_mobile_update);


    if (settingsMode == SettingsMode.PERSONAL) {
      confirmMobileBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // All three mobile actions push their screen under the same back-stack tag.
          launchStackFragment(MobileConfirmationFragment.createInstance(account.getMobile(), true),
              "BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
        }
      });
      addMobileBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          launchStackFragment(new CreateMobileFragment(),
              "BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
        }
      });
      updateMobileBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          launchStackFragment(new UpdateMobileFragment(),
              "BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
        }
      });

      updateMobileUI();
    } else {
      mobileDataView.setVisibility(View.GONE);
    }
  }

  private void initPasswordUI() {
    passwordDataView = getView().findViewById(org.zalvelix.smartbc.R.id.password_parent_view);
    passwordHintView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.hint_password);
    createPasswordBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_password_create);
    updatePasswordBtn = getView().findViewById(org.zalvelix.smartbc.R.id.btn_password_update);

    if (settingsMode == SettingsMode.PERSONAL) {
      createPasswordBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          launchStackFragment(new CreatePasswordFragment());
        }
      });
      updatePasswordBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          launchStackFragment(new UpdatePasswordFragment());
        }
      });

      updatePasswordUI();
    } else {
      passwordDataView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void updateUI() {
    // Re-inject to pick up the current account instance
    getFragmentComponent().inject(this);
    // Other modes hide these sections in initUI, so there is nothing to refresh for them.
    if (settingsMode == SettingsMode.PERSONAL) {
      updatePrivateDataUI();
      updateMobileUI();
      updatePasswordUI();

      updateEditableUI();
    }
  }

  private void updatePrivateDataUI() {
    nameEditText.setText(account.getName());
    surnameEditText.setText(account.getSurname());
    patronymicEditText.setText(account.getPatronymic());
  }

  private void updateMobileUI() {
    // Hides all three buttons first, then reveals only the ones that apply. With a mobile set, the
    // number and the update button show; because isMobileConfirmed also returns hasMobile, the
    // confirm button stays hidden in that case.
    confirmMobileBtn.setVisibility(View.GONE);
    addMobileBtn.setVisibility(View.GONE);
    updateMobileBtn.setVisibility(View.GONE);

    if (account.hasMobile()) {
      mobileHintView.setText(account.getMobile());
      confirmMobileBtn.setVisibility(isMobileConfirmed() ? View.GONE : View.VISIBLE);
      updateMobileBtn.setVisibility(View.VISIBLE);
    } else {
      mobileHintView.setText(R.string.hint_mobile_empty);
      addMobileBtn.setVisibility(View.VISIBLE);
    }
  }

  private void updatePasswordUI() {
    //default behavior
    createPasswordBtn.setVisibility(View.GONE);
    updatePasswordBtn.setVisibility(View.GONE);

    // The two build flavours use different rules for the password section.
    if (AndroidUtils.isProdom()) {
      updatePasswordUIProdom();
    } else {
      updatePasswordUISmartSpace();
    }
  }

  private void updatePasswordUISmartSpace() {
    passwordDataView.setVisibility(View.VISIBLE);

    // With a password, the update button depends on a confirmed mobile. Without one, create is
    // offered only with a confirmed mobile; otherwise the hint asks for a mobile first.
    if (account.hasPassword()) {
      passwordHintView.setText(R.string.hint_password_secure);
      updatePasswordBtn.setVisibility(isMobileConfirmed() ? View.VISIBLE : View.GONE);
    } else if (isMobileConfirmed()) {
      passwordHintView.setText(R.string.hint_password_empty);
      createPasswordBtn.setVisibility(View.VISIBLE);
    } else {
      passwordHintView.setText(R.string.hint_password_empty_mobile_required);
    }
  }

  private void updatePasswordUIProdom() {
    // Accounts without roles get no password section at all.
    if (account.hasRoles()) {
      passwordDataView.setVisibility(View.VISIBLE);
      passwordHintView.setText(R.string.hint_password_secure);
      updatePasswordBtn.setVisibility(isMobileConfirmed() ? View.VISIBLE : View.GONE);
    } else {
      passwordDataView.setVisibility(View.GONE);
    }
  }

  @Override
  protected boolean isValidFields() {
    // Surname and name are checked with true, patronymic with false; && stops at the first check
    // that fails.
    return isValidSurname(true) && isValidName(true) && isValidPatronymic(false);
  }

  private boolean isMobileConfirmed() {
    // Any stored mobile counts as confirmed.
    return account.hasMobile();
  }

  protected void updateLoadingProgressState() {
    // null resolves to the String overload, since an int parameter cannot take null.
    setScreenHint(null);
    pullToRefreshView.setEnabled(false);
    // During a pull-to-refresh the layout's own indicator is showing, so the separate progress bar
    // appears only for non-pull loads.
    progressBarView.setVisibility(isRefreshing() ? View.GONE : View.VISIBLE);
  }


  protected void tryToObtainDataFromSrv(boolean pullToRefresh) {
    // Only a user-started refresh checks connectivity up front; the first load sends the request
    // anyway and relies on NoInternetError coming back through handleError.
    if (pullToRefresh && !hasInternetConnection()) {
      onNoInternetConnection();
      return;
    }

    updateLoadingProgressState();

    cancellableUseCase = interactor.postGetAccountInfo(accountUpdatedCallbackHandler);
  }

  @Override
  protected void onObtainDataFromSrvSucceeded(Object result) {
    // Reached for both the account fetch and the name change, since they share one handler.
    IAccount account = (IAccount) result;
    // Only an authorized account is saved and shown; null or an unauthorized result produces a
    // warning and keeps the stored account.
    if ((account != null) && account.isAuthorized()) {
      accountStorage.updateAccount(account);
      updateUI();
    } else {
      DialogUtils.showWarning(getActivity(), getString(R.string.dialog_txt_failed_update_account));
    }
    // Runs on both branches, so the pull spinner, progress bar and progress dialog are always
    // cleared.
    onStopRefresh();
  }

  private class AccountInfoCallback implements WeakSmbcHandlerCallback<IAccount> {

    @Override
    public void onRequestError(Exception ex) {
      handleError(ex);
    }

    @Override
    public void onRequestCompleted(IAccount account) {
      onObtainDataFromSrvSucceeded(account);
    }
  }

  private void tryToUpdatePrivateData() {
    Log.d("Try to update private data");
    // Validation runs before the connectivity check, so invalid fields are reported even when
    // offline.
    if (!isValidFields()) {
      Log.i("Interrupted updating private data: Not valid data");
      return;
    }
    if (!hasInternetConnection()) {
      Log.i("Interrupted updating private data : No Internet connection");
      return;
    }
    updatePrivateData();
  }

  private void updatePrivateData() {
    Log.d("Updating private data...");
    // This dialog is dismissed by onStopRefresh once the shared callback fires.
    progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));

    interactor.postChangeUserName(getTextFrom(nameEditText), getTextFrom(surnameEditText), getTextFrom(patronymicEditText), accountUpdatedCallbackHandler);
  }

  protected void initPullToRefresh() {
    //PTR
    pullToRefreshView = (PullToRefreshLayout) getView().findViewById(R.id.pull_to_refresh);
    pullToRefreshView.setOnRefreshListener(this);
  }

  @Override
  public void onRefresh() {
    // Sets the refreshing state first so that updateLoadingProgressState keeps the progress bar
    // hidden.
    onStartRefresh();

    tryToObtainDataFromSrv(true);
  }

  public void onStartRefresh() {
    setRefreshing(true);
    setScreenHint(null);
  }

  public void onStopRefresh() {
    onStopRefresh(R.string.no_data_pull_to_refresh);
  }

  protected void onStopRefresh(int screenHintResId) {
    setRefreshing(false);
    setScreenHint(screenHintResId);
    progressBarView.setVisibility(View.GONE);

    DialogUtils.dismissProgress(getContext(), progressDialog);
  }

  public void onNoInternetConnection() {
    // The no-internet hint only appears when there is no data; with data, the toast tells the user
    // instead.
    onStopRefresh(R.string.error_no_internet_try_again_later);

    if (hasData()) {
      Toast.makeText(getActivity().getApplicationContext(), R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
    }
  }

  protected void setRefreshing(boolean isRefreshing) {
    pullToRefreshView.setRefreshing(isRefreshing);
  }

  protected boolean isRefreshing() {
    return pullToRefreshView.isRefreshing();
  }

  private void handleError(Exception e) {
    // Anything other than NoInternetError is shown in an exception dialog and then ends the
    // refresh with the usual empty-data hint.
    if (e instanceof NoInternetError) {
      onNoInternetConnection();
    } else {
      DialogUtils.showException(getActivity(), e);
      onStopRefresh();
    }
  }
}
