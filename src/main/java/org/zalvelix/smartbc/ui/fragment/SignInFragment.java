/*
 * Drives the password sign-in screen. The factory methods pack a mobile number, an optional
 * password and a registration flag into the fragment arguments. processExtraData reads the flag
 * back, and initUI copies the extras into the edit fields. tryToSignIn checks the fields and
 * connectivity, shows a progress dialog and submits the password use case to the executor, with
 * the handler as its result callback. The handler reports to onRequestCompleted or onRequestError,
 * and both dismiss that same dialog. Social sign-in first asks the user to accept the EULA in a
 * dialog.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.LinkSmbcMovementMethod;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.SystemInformationUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;

import ru.sbcs.prodom.R;

public class SignInFragment extends AbstractSocialLoginAccountFragment implements WeakSmbcHandlerCallback<IAccount> {

	/**
	 * Created in onAttach and passed as the result callback of every sign-in request, so signIn
	 * depends on onAttach having run first.
	 */
	private WeakSmbcHandler<SignInFragment, IAccount> handler;

	@Inject
	AccountStorage accountStorage;

	@Inject
	Analytics analytics;

	/**
	 * Overwritten from the arguments in processExtraData; when false, initUI hides the sign-up
	 * button and attaches no listener to it.
	 */
	boolean canRegister = true;

	@Inject
	UseCaseExecutor executor;

	/**
	 * A use case is taken from this provider on each sign-in attempt in signIn.
	 */
	@Inject
	Provider<SignInPwdUseCase> signInPwdProvider;

	/**
	 * Creates instance with autologin and auto setting arguments mobile and password.
	 * If {@code mobile} is {@code empty} auto sign in will be canceled.
	 * If {@code password} is {@code empty} auto sign in will be canceled
	 */
	public static Fragment createInstance(String mobile, String password){
		Fragment fragment = new SignInFragment();
		Bundle args = new Bundle();
		args.putString("org.zalvelix.EXTRA_MOBILE", mobile);
		args.putString("org.zalvelix.EXTRA_PASSWORD", password);
		// Registration is always allowed for fragments built by this factory.
		args.putBoolean("smartbc.ui.fragment.CAN_REGISTER", true);
		fragment.setArguments(args);
		return fragment;
	}
	public static Fragment createInstance(String mobile, boolean canRegister){
		Fragment fragment = new SignInFragment();
		Bundle args = new Bundle();
		args.putString("org.zalvelix.EXTRA_MOBILE", mobile);
		// The password is left empty so that the check in onActivityCreated does not start an
		// automatic sign-in; this factory only prefills the mobile.
		args.putString("org.zalvelix.EXTRA_PASSWORD", "");
		args.putBoolean("smartbc.ui.fragment.CAN_REGISTER", canRegister);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so the injected fields are already set when the
		// base class's attach logic runs.
		getFragmentComponent().inject(this);
		super.onAttach(context);
		handler = new WeakSmbcHandler<SignInFragment, IAccount>(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sign_in, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both extras must be non-empty: a mobile with an empty password only fills the form and
		// waits for the user to press the button.
		boolean isAutoSignIn = !StringUtils.isEmpty(mobileFromExtra) && !StringUtils.isEmpty(passwordFromExtra);
		if (isAutoSignIn) {
			tryToSignIn();
		}
	}

	@Override
	protected void processExtraData() {
		super.processExtraData();
		Bundle args = getArguments();
		// Defaults to true both when there are no arguments and when the key is absent.
		canRegister = args != null ? args.getBoolean("smartbc.ui.fragment.CAN_REGISTER", true) : true;
	}

	@Override
	protected void initUI() {
		super.initUI();
		mobileEditText.setText(prependMobileCountryCodeTo(mobileFromExtra));
		passwordEditText.setText(passwordFromExtra);
		getActivity().setTitle(R.string.title_sign_in);
		getView().findViewById(org.zalvelix.smartbc.R.id.btn_sign_in).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tryToSignIn();
					}
				}
		);
		getView().findViewById(org.zalvelix.smartbc.R.id.btn_reset_password).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes the mobile as currently typed, not the extra, and pushes under
						// the back-stack tag that SignUpConfirmationFragment pops after a
						// successful confirmation.
						launchStackFragment(ResetPasswordFragment.createInstance(getActivity(), getTextFrom(mobileEditText)), "BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
					}
				}
		);
		View buttonSignUp = getView().findViewById(org.zalvelix.smartbc.R.id.btn_sign_up);
		if (canRegister) {
			buttonSignUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchStackFragment(SignUpFragment.createInstance(getActivity(), getTextFrom(mobileEditText)));
				}
			});
		} else {
			buttonSignUp.setVisibility(View.GONE);
		}
		// The fast-login spinner is set up only in non-release builds.
		if (!AndroidUtils.isReleaseBuildType()) {
			initFastLogin();
		}
	}

	/**
	 * Fills the mobile and password fields from a preset list of users picked in a spinner.
	 */
	private void initFastLogin() {
		/* Init spinner */
		Spinner spinner = (Spinner) getView().findViewById(org.zalvelix.smartbc.R.id.btn_fast_sign_in);
		spinner.setVisibility(View.VISIBLE);

		/* Create an ArrayAdapter using the string array and a default spinner layout */
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
				R.array.users_array, android.R.layout.simple_spinner_item);
		/* Specify the layout to use when the list of choices appears */
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		/* Apply the adapter to the spinner */
		spinner.setAdapter(adapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = adapter.getItem(position).toString();
				// Takes everything from the first '+' to the end, so an entry "Admin +123" gives
				// "+123"; an entry without '+' makes indexOf return -1 and substring throw.
				String mobile = item.substring(item.indexOf('+'));

				mobileEditText.setText(mobile);
				// Every preset user gets the same password from a string resource.
				passwordEditText.setText(R.string.fast_login_password);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Displays dialog to confirm that EULA is accepted
	 * Dialog contains hyperlink on EULA that can be clicked
	 *
	 * @param confirmCallback Callback which is used to process user confirmation of EULA
	 */
	private void displayEulaDialogConfirmation(final Callback confirmCallback, final Callback cancelEulaCallback) {
		final SmartSpaceTextView messageView = new SmartSpaceTextView(getContext());
		messageView.setText(SystemInformationUtils.getEulaLinkedText(getContext()));
		messageView.setMovementMethod(new LinkSmbcMovementMethod());
		TextViewCompat.setTextAppearance(messageView, R.style.txt_eula);

		// Padding is applied on the left, top and right, but not at the bottom.
		int space = getResources().getDimensionPixelOffset(R.dimen.padding_s);

		messageView.setPadding(space, space, space, 0);

		new BlurSmbcDialog.Builder(getActivity())
				.setView(messageView)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Either callback may be null; the dialog is dismissed before the callback
						// runs in both cases.
						if (cancelEulaCallback != null) {
							cancelEulaCallback.callback();
						}
					}
				})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (confirmCallback != null) {
							confirmCallback.callback();
						}
					}
				})
				.show();
	}

	@Override
	protected boolean isValidFields() {
		// Short-circuits, so the password is checked and its error shown only once the mobile is
		// valid.
		return isValidMobile() && isValidPassword(R.string.error_field_password);
	}

	/**
	 * Validity is checked before connectivity; either failure only logs and returns, and no
	 * request or progress dialog is started.
	 */
	private void tryToSignIn() {
		Log.d("Try to sign in");
		if (!isValidFields()) {
			Log.i("Interrupted signing in: Not valid data");
			return;
		}
		if (!hasInternetConnection()) {
			Log.i("Interrupted signing in: No Internet connection");
			return;
		}
		signIn();
	}

	private void signIn(){
		Log.d("Signing in...");
		// The previous dialog instance is handed in and the returned one is stored, because both
		// result callbacks dismiss this field.
		progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
		// The request uses the text currently in the fields, not the extras; the result arrives in
		// onRequestCompleted or onRequestError through the handler.
		executor.submit(
				signInPwdProvider.get(),
				new SignInPwdUseCase.RequestValues(getTextFrom(mobileEditText), getTextFrom(passwordEditText)),
				handler
		);
	}

	@Override
	protected void onObtainDataFromSrvSucceeded(Object obj) {
		IAccount account = (IAccount) obj;
		// A null account and an unauthorized one are both treated as failure; the keyboard is
		// hidden in either case.
		if (account == null || !account.isAuthorized()) {
			DialogUtils.showWarning(getActivity(), getString(R.string.dialog_txt_failed_sign_in));
		}
		hideSoftKeyboard(passwordEditText);
	}

	@Override
	protected void tryToLaunchSocialLogin(final SocialNetwork socialNetwork) {
		Log.i("Try to sign in via social network: " + socialNetwork.name());
		// OK starts the network login; Cancel only logs, so the user stays on this screen.
		displayEulaDialogConfirmation(
				new Callback() {
					@Override
					public void callback() {
						launchSocialLogin(socialNetwork);
					}
				},
				new Callback() {
					@Override
					public void callback() {
						Log.i("Interrupted signing in via social network: " + socialNetwork.name() + "; EULA not confirmed");
					}
				});
	}

	@Override
	public void onRequestError(Exception exception) {
		DialogUtils.dismissProgress(getActivity(), progressDialog);
		// Server errors are shown through showException; any other exception gets the generic
		// failed sign-in text.
		if (exception instanceof ApiException) {
			DialogUtils.showException(getActivity(), exception);
		} else {
			DialogUtils.showWarning(getActivity(), getString(R.string.dialog_txt_failed_sign_in));
		}
	}

	@Override
	public void onRequestCompleted(IAccount data) {
		// Routes the account through the same check as server data, so a null or unauthorized
		// result still shows the warning.
		onObtainDataFromSrvSucceeded(data);
		DialogUtils.dismissProgress(getActivity(), progressDialog);
	}
}
