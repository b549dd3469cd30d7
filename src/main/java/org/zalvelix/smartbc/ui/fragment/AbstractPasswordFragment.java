/*
 * Handles a password-change form. The apply button hides the keyboard; 300 ms later the password
 * is validated, the connection is checked, and onPreProcess is called. By default onPreProcess
 * hides the keyboard, shows progress and calls the abstract process. The server result arrives in
 * onObtainDataFromSrvSucceeded, which dismisses progress and calls onProcessSucceeded or
 * onProcessFailed.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractPasswordFragment extends AbstractAccountFragment {

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  protected void initUI() {
    super.initUI();

    final TextView applyBtn = (TextView) getView().findViewById(R.id.apply_button);
    applyBtn.setText(R.string.btn_change);
    applyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // hide the keyboard first, process after a short delay
        hideSoftKeyboard(getActivity().getCurrentFocus());
        applyBtn.postDelayed(new Runnable() {
          @Override
          public void run() {
            tryToProcess();
          }
        }, 300);
      }
    });
  }

  @Override
  protected boolean isValidFields() {
    return isValidPassword(R.string.hint_password_description);
  }

  private void tryToProcess() {
    Log.d("Try to process password");
    if (!isValidFields()) {
      Log.w("Interrupted password processing: Not valid data");
      return;
    }

    if (!hasInternetConnection()) {
      Log.w("Interrupted password processing : No Internet connection");
      return;
    }

    onPreProcess();
  }

  /**
   * A subclass can override this to add a step before the request; the override must call
   * super.onPreProcess, or no request is sent.
   */
  protected void onPreProcess() {
    processInternal();
  }

  protected abstract void onProcessSucceeded();

  protected abstract void onProcessFailed();

  private void processInternal() {
    hideSoftKeyboard(passwordEditText);
    progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    process();
  }

  protected abstract void process();

  @Override
  protected final void onObtainDataFromSrvSucceeded(Object result) {
    DialogUtils.dismissProgress(getContext(), progressDialog);
    // Any non-null result counts as success, whatever its value; success also clears the password
    // field.
    if (result != null) {
      onProcessSucceeded();
      passwordEditText.setText(null);
    } else {
      onProcessFailed();
    }
    hideSoftKeyboard(passwordEditText);
  }
}
