/*
 * Base activity with shorthands for snackbars and the soft keyboard, all delegating to
 * AndroidUtils. The shorter snackbar overloads fill in LENGTH_SHORT and a null action text and
 * callback, so every snackbar call ends in the four-argument form.
 */
package org.zalvelix.smartbc.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import org.zalvelix.smartbc.util.AndroidUtils;

public abstract class AbstractSmbcActivity extends AppCompatActivity {

	protected void showSnackbar(String text) {
		showSnackbar(text, Snackbar.LENGTH_SHORT);
	}

	protected void showSnackbar(String text, int duration) {
		showSnackbar(text, null, null, duration);
	}

	protected void showSnackbar(String text, String actionButtonText, final View.OnClickListener callback, int duration) {
		AndroidUtils.showSnackbar(this, text, actionButtonText, callback, duration);
	}

	protected void showSoftKeyboard(final EditText editTextWhichRequestsForFocus) {
		AndroidUtils.showKeyboard(this, editTextWhichRequestsForFocus);
	}

	protected void hideSoftKeyboard(final View view) {
		AndroidUtils.hideKeyboard(this, view);
	}
}
