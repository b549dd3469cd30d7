/*
 * Collects a mobile number. When the apply button is pressed, it validates the number, checks the
 * connection, shows progress and submits a ConfirmationCodeUseCase with the trimmed number and the
 * action "change_mobile". The result comes back through a WeakSmbcHandler to onRequestCompleted or
 * onRequestError. Those callbacks dismiss the progress dialog and call the abstract
 * onProcessSucceeded or onProcessFailed, but only while isUiSafe holds.
 * onObtainDataFromSrvSucceeded is a second, final route to the same hooks, and it also resets the
 * number field after a success.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractMobileFragment extends AbstractAccountFragment implements WeakSmbcHandlerCallback<Boolean> {

  protected TextView processBtn;
  protected TextView headerView;

  @Inject UseCaseExecutor executor;
  /**
   * get() is called on every submission, so each call to process takes its use case from the
   * provider.
   */
  @Inject Provider<ConfirmationCodeUseCase> codeUseCaseProvider;

  @Override
  public void onAttach(Context context) {
    getFragmentComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getActivity().setTitle(R.string.title_mobile);
    return inflater.inflate(R.layout.fragment_account_mobile, container, false);
  }

  @Override
  protected void initUI() {
    super.initUI();

    processBtn = (TextView) getView().findViewById(R.id.apply_button);
    headerView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.header_view);

    processBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // hide the keyboard first, process after a short delay
        hideSoftKeyboard(getActivity().getCurrentFocus());
        // tryToProcess runs 300 ms after the keyboard is hidden, posted through the button's
        // handler.
        processBtn.postDelayed(new Runnable() {
          @Override
          public void run() {
            tryToProcess();
          }
        }, 300);
      }
    });
    processBtn.setText(R.string.next);

    // The field is prefilled with what prependMobileCountryCodeTo returns for null, the same value
    // restored after a success in onObtainDataFromSrvSucceeded.
    mobileEditText.setText(prependMobileCountryCodeTo(null));
    mobileDescriptionTextView.setText(R.string.field_mobile_description);

    // if the title comes as an argument - set it up
    if (getArguments() != null && getArguments().containsKey("org.zalvelix.EXTRA_TITLE")) {
      headerView.setText(getArguments().getString("org.zalvelix.EXTRA_TITLE"));
      headerView.setVisibility(View.VISIBLE);
    }

    showSoftKeyboard(mobileEditText);
  }

  @Override
  protected boolean isValidFields() {
    return isValidMobile();
  }

  private void tryToProcess() {
    Log.d("Try to process mobile");
    if (!isValidFields()) {
      Log.w("Interrupted mobile processing: Not valid data");
      return;
    }

    if (!hasInternetConnection()) {
      Log.w("Interrupted mobile processing : No Internet connection");
      return;
    }

    displayMobileConfirmation();
  }

  private void displayMobileConfirmation() {
    processInternal();
  }

  protected abstract void onProcessSucceeded();

  protected abstract void onProcessFailed();

  private void processInternal() {
    progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    process();
  }

  @Override
  protected final void onObtainDataFromSrvSucceeded(Object result) {
    // A null result counts as failure; only a Boolean true leads to onProcessSucceeded.
    boolean success = result != null && (boolean) result;
    if (success) {
      onProcessSucceeded();
      mobileEditText.setText(prependMobileCountryCodeTo(null));
    } else {
      onProcessFailed();
    }
    hideSoftKeyboard(mobileEditText);
  }

  private void process() {
    // The trimmed field text is sent as it is, including any prefix the field holds;
    // WeakSmbcHandler routes the outcome back to this fragment's callbacks.
    executor.submit(codeUseCaseProvider.get(),
        new ConfirmationCodeUseCase.RequestValues(getTextFrom(mobileEditText), "change_mobile"),
        new WeakSmbcHandler<>(this));
  }

  @Override
  public void onRequestError(Exception error) {
    // Outcomes that arrive while isUiSafe is false are dropped, and the progress dialog is left as
    // it is.
    if (isUiSafe()) {
      DialogUtils.dismissProgress(getContext(), progressDialog);
      showSnackbar(DialogUtils.getErrorMessage(getContext(), error));
      onProcessFailed();
    }
  }

  @Override
  public void onRequestCompleted(Boolean response) {
    if (isUiSafe()) {
      DialogUtils.dismissProgress(getContext(), progressDialog);
      // Boolean.TRUE.equals treats a null response as failure without unboxing it.
      if (Boolean.TRUE.equals(response)) {
        onProcessSucceeded();
      } else {
        onProcessFailed();
      }
    }
  }
}
