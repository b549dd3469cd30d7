/*
 * Collects registration details and hands them to SignUpConfirmationFragment. initUI prefills the
 * mobile from the arguments, sets the hint texts, links the EULA text and wires the sign-up
 * button. tryToSignUp checks every field and the EULA checkbox, then connectivity, and only then
 * pushes the confirmation screen with the typed values; no server request is sent from here.
 * Social sign-up is gated by the same checkbox rather than a dialog.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.LinkSmbcMovementMethod;
import org.zalvelix.smartbc.util.SystemInformationUtils;

import ru.sbcs.prodom.R;

public class SignUpFragment extends AbstractSocialLoginAccountFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The title is set while the view is being created, before the view exists.
		getActivity().setTitle(R.string.title_sign_up);

		View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	public static Fragment createInstance(Activity activity, String mobile){
		// Only the mobile is passed, so the password and name fields start empty.
		Fragment fragment = Fragment.instantiate(activity, SignUpFragment.class.getName());
		Bundle args = new Bundle();
		args.putString("org.zalvelix.EXTRA_MOBILE", mobile);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initUI() {
		super.initUI();

		mobileEditText.setText(prependMobileCountryCodeTo(mobileFromExtra));

		mobileDescriptionTextView.setText(R.string.hint_mobile_sign_up_description);
		passwordDescriptionTextView.setText(R.string.hint_password_description);

		TextView eulaTextView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.text_view_eula);
		// Skipped when the layout has no EULA text view.
		if (eulaTextView != null) {
			eulaTextView.setText(SystemInformationUtils.getEulaLinkedText(getContext()));
			eulaTextView.setMovementMethod(new LinkSmbcMovementMethod());
		}

		showSoftKeyboard(mobileEditText);

		getView().findViewById(org.zalvelix.smartbc.R.id.sign_up_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tryToSignUp();
					}
				}
		);
	}

	@Override
	protected boolean isValidFields() {
		// Short-circuits in this order, so only the first failing check reports its error, and the
		// EULA toast appears only when all other fields pass.
		return isValidMobile() && isValidPassword(R.string.hint_password_description)
				&& isValidSurname() && isValidName() && isValidPatronymic(false) && isEulaConfirmed();
	}

	private boolean isEulaConfirmed() {
		boolean isSelected = ((CheckBox)getView().findViewById(org.zalvelix.smartbc.R.id.checkbox_eula)).isChecked();
		if (!isSelected) {
			// Uses the application context for the toast.
			Toast.makeText(getActivity().getApplicationContext(), R.string.error_field_eula, Toast.LENGTH_SHORT).show();
		}
		return  isSelected;
	}

	private void tryToSignUp(){
		Log.d("Try to sign up");
		if (!isValidFields()) {
			Log.i("Interrupted signing up: Not valid data");
			return;
		}
		if (!hasInternetConnection()) {
			Log.i("Interrupted signing up: No Internet connection");
			return;
		}
		// The values are read from the fields at click time, and the patronymic may be empty
		// because isValidPatronymic is called with false.
		launchStackFragment(
				SignUpConfirmationFragment.newInstance(
						getTextFrom(mobileEditText),
						getTextFrom(passwordEditText),
						getTextFrom(nameEditText),
						getTextFrom(surnameEditText),
						getTextFrom(patronymicEditText)));
	}

	@Override
	protected void tryToLaunchSocialLogin(SocialNetwork networkType) {
		Log.i("Try to sign up via social network: " + networkType.name());
		// The checkbox must already be ticked; otherwise a toast is shown and the network login is
		// not started.
		if (!isEulaConfirmed()) {
			Log.i("Interrupted signing up via social network: " + networkType.name() + "; EULA not confirmed");
			return;
		}
		launchSocialLogin(networkType);
	}
}
