package org.zalvelix.smartbc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.interfaces.MercuryToolbarView;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.NetworkUtils;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

/**
 * Base fragment that supplies lifecycle hooks, navigation helpers, field validation and
 * server-callback filtering.
 */
public abstract class AbstractFragment extends AbstractSmbcFragment {

  protected Dialog progressDialog;

  @CallSuper
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Arguments are read before the UI is built, so initUI can rely on values taken from them.
    processExtraData();
    initUI();
  }

  /**
   * Replaces the content without a back-stack entry, so Back does not return to the current
   * fragment.
   */
  protected void launchFragment(Fragment fragment) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.content_frame, fragment);
    ft.commit();
  }

  protected void launchStackFragment(Fragment fragment) {
    launchStackFragment(fragment, null);
  }

  protected void launchStackFragment(Fragment fragment, String tag) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction t = fm.beginTransaction();
    t.replace(R.id.content_frame, fragment);
    // A null tag adds an unnamed entry, which popBackStack(String) cannot target.
    t.addToBackStack(tag);
    t.commit();
  }

  protected void popBackStack() {
    getActivity().getSupportFragmentManager().popBackStack();
  }

  protected void popBackStack(String name) {
    // Flag 1 is POP_BACK_STACK_INCLUSIVE: the named entry is popped too, along with everything
    // above it.
    getActivity().getSupportFragmentManager().popBackStack(name, 1);
  }

  protected void setToolbarElevation(float elevation) {
    if (getActivity() != null && getActivity() instanceof MercuryToolbarView) {
      ((MercuryToolbarView) getActivity()).setToolbarElevation(elevation);
    }
  }

  /**
   * @param asyncTask a task which we should check for cancellation, may be null
   * @param error the exception received from the server
   * @param checkOnVisibility should check fragment visibility
   * @return true if we've intercepted this callback
   */
  protected boolean interruptedOnPostObtainDataFromSrvExecute(AsyncTask asyncTask,
      Exception error, boolean checkOnVisibility) {
    return interruptedOnPostObtainDataFromSrvExecute(asyncTask, error, checkOnVisibility, null);
  }

  /**
   * @param asyncTask a task which we should check for cancellation, may be null
   * @param error the exception received from the server
   * @param checkOnVisibility should check fragment visibility
   * @param clickListener the listener passed to the dialog with the error
   * @return true if we've intercepted this callback
   */
  protected boolean interruptedOnPostObtainDataFromSrvExecute(AsyncTask asyncTask,
      Exception error, boolean checkOnVisibility, DialogInterface.OnClickListener clickListener) {
    return interruptedOnPostObtainDataFromSrvExecute(asyncTask, error, checkOnVisibility, clickListener, true);
  }

  /**
   * @param asyncTask a task which we should check for cancellation, may be null
   * @param error the exception received from the server
   * @param checkOnVisibility should check fragment visibility
   * @param clickListener the listener passed to the dialog with the error
   * @param showDialogOnError true - show dialog in a case of error / false - show nothing
   * @return true if we've intercepted this callback
   */
  protected boolean interruptedOnPostObtainDataFromSrvExecute(AsyncTask asyncTask,
      Exception error, boolean checkOnVisibility, DialogInterface.OnClickListener clickListener, boolean showDialogOnError) {
    // True means the caller should stop: either the callback is stale or the error has already
    // been handled.
    boolean result = false;

    // Staleness is checked before the error, so no toast or dialog is shown for a hidden fragment,
    // a cancelled task or a finishing activity.
    if ((checkOnVisibility && !isVisible()) // if the fragment is not yet visible to the user
        || (asyncTask != null && asyncTask.isCancelled()) // if the task was canceled
        || (getActivity() != null && getActivity().isFinishing()) // if the activity must be finished
    ) {
      // ignore this callback
      result = true;

    } else if (error != null) {
      // A missing connection always shows a toast, even when showDialogOnError is false.
      if (error instanceof NoInternetError) {
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_no_internet_connection,
            Toast.LENGTH_SHORT).show();

      } else if (showDialogOnError) {
        DialogUtils.showException(getActivity(), error, clickListener);
      }

      // The error counts as handled even when showDialogOnError suppressed any output.
      result = true;
    }

    return result;
  }

  protected void showSoftKeyboard(View view) {
    // getActivity() is dereferenced below, so the UI must be attached.
    if (view != null && AndroidUtils.isUiSafe(this)) {
      view.requestFocus();
      InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(view, 0);

      // place the cursor at the end of the text
      if (view instanceof EditText) {
        EditText editText = (EditText) view;
        if (!editText.getText().toString().isEmpty()) {
          editText.setSelection(editText.getText().toString().length());
        }
      }
    }
  }

  protected void hideSoftKeyboard(View view) {
    if (view != null) {
      // There is no attachment check here, so getActivity() must be non-null when this is called.
      InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  protected boolean isValidField(TextInputLayout textInputLayout, Pattern pattern, int errorStringResId) {
    return isValidField(textInputLayout, pattern, errorStringResId, true);
  }

  protected boolean isValidField(TextInputLayout textInputLayout, Pattern pattern, int errorStringResId, boolean isRequired) {
    if (textInputLayout == null) {
      return false;
    }

    // The previous error is cleared first, so a field that is now valid loses its message.
    textInputLayout.setError(null);
    textInputLayout.setErrorEnabled(false);

    // The value is trimmed, so whitespace-only input counts as empty.
    String value = getTextFrom(textInputLayout.getEditText());
    Log.d("Field Validation. Value: " + value + " Pattern: " + pattern.toString());

    // Empty input fails only when the field is required. An empty optional field is valid without
    // checking the pattern.
    if (isRequired && StringUtils.isEmpty(value)) {
      setErrorTo(getContext(), textInputLayout, R.string.error_field_mandatory);
      return false;
    }

    // matches() requires the whole value to fit the pattern, not just part of it.
    if (!StringUtils.isEmpty(value) && !pattern.matcher(value).matches()) {
      setErrorTo(getContext(), textInputLayout, errorStringResId);
      return false;
    }

    return true;
  }

  protected String getTextFrom(EditText editText) {
    return editText.getText().toString().trim();
  }

  public static void setErrorTo(Context context, TextInputLayout textInputLayout, int errorStringResId) {
    final SpannableString spannableString = new SpannableString(context.getString(errorStringResId));
    spannableString.setSpan(new MercuryTypeFace.MercuryRegularTypefaceSpan(context), 0, spannableString.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textInputLayout.setError(spannableString);
    textInputLayout.setErrorEnabled(true);
    // Moves focus to the invalid field. When several fields fail, the last one validated keeps
    // focus.
    textInputLayout.getEditText().requestFocus();
  }

  public boolean hasInternetConnection() {
    // Shows the no-connection toast itself, so callers only log.
    boolean hasInternet = NetworkUtils.hasInternetConnection(getActivity().getApplicationContext());
    if (!hasInternet) {
      Toast.makeText(getActivity().getApplicationContext(), getString(R.string.toast_no_internet_connection),
          Toast.LENGTH_SHORT).show();
    }
    return hasInternet;
  }

  /************************************** lifecycle methods ************************************/

  protected void processExtraData() {
  }

  protected void initUI() {
  }

  protected void updateUI() {
  }

  protected void onObtainDataFromSrvSucceeded(Object result) {
  }

  /**
   * @return true if you want to intercept onBackPress
   */
  @Override
  public boolean onBackPressIntercepted() {
    // By default Back is not intercepted.
    return false;
  }
}
