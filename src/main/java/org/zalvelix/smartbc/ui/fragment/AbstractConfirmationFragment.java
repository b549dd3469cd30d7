/*
 * Drives a one-time-code confirmation screen. The user types a four-digit code, which is confirmed
 * automatically, or asks for a new code, which is allowed at most once per 30 seconds. Subclasses
 * make the calls in confirmCode and requestCode, then report back through onConfirmCodeResult and
 * onRequestCodeResult, which pass the outcome to overridable success and failure hooks. Both flows
 * show the shared progressDialog before calling the subclass, and both stop early when
 * hasInternetConnection reports no connection. The time of the last request is stored in
 * preferences under one key, and the wait check, the remaining-time calculation and the success
 * path must all use that key.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractConfirmationFragment extends AbstractAccountFragment {
  /**
   * The pattern is used two ways. The text watcher uses find, so any four consecutive digits start
   * a confirmation. isValidField requires the whole trimmed text to match, so "12345" starts an
   * attempt that then fails with error_field_code.
   */
  private static final Pattern CODE_PATTERN = Pattern.compile("[0-9]{4}");  // 4-digit code

  protected TextInputLayout codeTextInputLayout;
  protected EditText codeView;
  protected TextView headerView;
  protected ImageView iconView;
  protected TextView descriptionView;

  /**
   * Set from the arguments in processExtraData, then consumed once in onActivityCreated to request
   * a code without a button press.
   */
  private boolean requestCodeOnLaunchFromExtra;
  @Inject PreferencesDataSource preferences;
  @Inject AccountStorage accountStorage;
  @Inject Analytics analytics;

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the injected fields are set before base-class
    // attach logic or any later callback runs.
    getFragmentComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getActivity().setTitle(R.string.title_confirm);
    return inflater.inflate(R.layout.fragment_confirmation, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Checked after super.onActivityCreated returns; tryToRequestCode clears codeView, so the view
    // must already be bound at this point. The flag is reset first, so the automatic request fires
    // once each time it is set.
    if (requestCodeOnLaunchFromExtra) {
      requestCodeOnLaunchFromExtra = false;
      tryToRequestCode();
    }
  }

  @Override
  protected void processExtraData() {
    super.processExtraData();
    Bundle args = getArguments();
    if (args != null) {
      requestCodeOnLaunchFromExtra = args.getBoolean("org.zalvelix.EXTRA_REQUEST_CODE_IMPLICIT");
    }
  }

  @Override
  protected void initUI() {
    super.initUI();
    codeTextInputLayout = (TextInputLayout) getView().findViewById(R.id.text_input_layout);
    setTextInputLayoutTypeface(codeTextInputLayout);

    codeView = (EditText) getView().findViewById(R.id.edit_text_view);
    headerView = (TextView) getView().findViewById(R.id.title_txt_view);
    iconView = (ImageView) getView().findViewById(R.id.icon_view);
    descriptionView = (TextView) getView().findViewById(R.id.description_text_view);

    codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
    codeView.setHint(R.string.prodom_sign_in_sms_hint);
    descriptionView.setText(R.string.prodom_sign_in_sms_description);
    descriptionView.setVisibility(View.VISIBLE);
    iconView.setImageResource(R.drawable.ic_password);
    iconView.setColorFilter(
        ContextCompat.getColor(getContext(), R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN);

    showSoftKeyboard(codeView);
    codeView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the clear done by tryToRequestCode; empty text never
        // matches, so clearing never starts a confirmation.
        if (isValidCode(s.toString())) {
          AndroidUtils.hideKeyboard(codeView.getContext(), codeView);
          tryToConfirmCode();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // nothing
      }
    });

    getView().findViewById(org.zalvelix.smartbc.R.id.btn_code_request).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToRequestCode();
      }
    });

    // The header with the number is shown only when a mobile number came in the arguments;
    // otherwise it keeps its visibility from the layout.
    if (!StringUtils.isEmpty(mobileFromExtra)) {
      headerView.setText(getString(R.string.prodom_sign_in_sms_title, mobileFromExtra));
      headerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected boolean isValidFields() {
    return isValidCode();
  }

  private boolean isValidCode(String value) {
    return CODE_PATTERN.matcher(value).find();
  }

  private boolean isValidCode() {
    return isValidField(codeTextInputLayout, CODE_PATTERN, R.string.error_field_code);
  }

  /**
   * Validation shows its own field error and the connectivity check shows its own toast, so both
   * early returns only log.
   */
  private void tryToConfirmCode() {
    Log.d("Try to confirm code");
    if (!isValidFields()) {
      Log.w("Interrupted code confirmation: Not valid data");
      return;
    }

    if (!hasInternetConnection()) {
      Log.w("Interrupted code confirmation: No Internet connection");
      return;
    }

    confirmCodeInternal();
  }

  private void confirmCodeInternal() {
    progressDialog = DialogUtils.showProgress(getContext(), progressDialog, getString(R.string.waiting));
    confirmCode();
  }

  protected abstract void confirmCode();

  void onConfirmCodeResult(IAccount account) {
    // A false result from the subclass becomes an IOException, so a failure always reaches
    // onConfirmCodeFailed with an exception.
    boolean successfulSignIn = processConfirmCodeResult(account);
    if (successfulSignIn) {
      onConfirmCodeSucceeded();
    } else {
      Exception exception = new IOException("shouldn't be here");
      onConfirmCodeFailed(exception);
    }
  }

  abstract boolean processConfirmCodeResult(IAccount account);

  /**
   * Overrides must call super, or the keyboard stays open after a successful confirmation.
   */
  @CallSuper
  protected void onConfirmCodeSucceeded() {
    hideSoftKeyboard(codeView);
  }

  protected void onConfirmCodeFailed(Exception exception) {
  }

  private void tryToRequestCode() {
    Log.d("Try to request new confirmation code");
    // The wait is checked before connectivity, so a user who asks again too soon sees the
    // remaining seconds even when offline.
    if (!expiredWaitTimeIntervalToRequestCodeAgain()) {
      Log.w("Interrupted request of new confirmation code: Wait time not expired");
      long seconds = getWaitTimeIntervalToRequestCodeAgain();
      String message = getString(R.string.toast_failed_confirm_code_sent_not_time, seconds);
      showSnackbar(message);
      return;
    }

    if (!hasInternetConnection()) {
      Log.w("Interrupted request of new confirmation code: No Internet connection");
      return;
    }

    // The field is cleared only after both checks pass, so a refused request leaves the typed code
    // in place.
    codeView.setText(null);
    requestCodeInternal();
  }

  private void requestCodeInternal() {
    progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    requestCode();
  }

  protected abstract void requestCode();
  /**
   * A null value counts as failure, and the null check also keeps unboxing from throwing.
   */
  protected boolean processRequestCodeResult(Boolean value) {
    return value != null && value;
  }

  void onRequestCodeResult(Boolean result) {
    if (processRequestCodeResult(result)) {
      // The timestamp is stored only on success, so a failed request does not start the 30-second
      // wait.
      updateRequestCodeTime();
      onRequestCodeSucceeded();
    } else {
      onRequestCodeFailed();
    }
  }

  protected void onRequestCodeSucceeded() {
    String text = getString(R.string.toast_success_confirm_code_sent);
    showSnackbar(text);
  }

  protected void onRequestCodeFailed() {
    String text = getString(R.string.toast_failed_confirm_code_sent);
    showSnackbar(text);
  }

  private void updateRequestCodeTime() {
    preferences.updateLastStartTime("action_request_confirmation_code");
  }

  private boolean expiredWaitTimeIntervalToRequestCodeAgain() {
    // 30000 ms is 30 seconds. The same value is repeated in getWaitTimeIntervalToRequestCodeAgain,
    // and the two must change together.
    long requestCodeTimeIntervalMlsec = 30000L;
    return preferences.isTimeToStart("action_request_confirmation_code", requestCodeTimeIntervalMlsec);
  }

  private long getWaitTimeIntervalToRequestCodeAgain() {
    long requestCodeTimeIntervalMlsec = 30000L;
    // This is the time since the last successful request. For example, a request made 12,500 ms
    // ago gives 30000 - 12500 = 17500 ms, and integer division by 1000 truncates that to 17
    // seconds for the snackbar.
    long lastRequestCodeTime = System.currentTimeMillis() - preferences.getLastStartTime("action_request_confirmation_code");
    long waitTimeInterval = requestCodeTimeIntervalMlsec - lastRequestCodeTime;
    return waitTimeInterval / 1000;
  }
}
