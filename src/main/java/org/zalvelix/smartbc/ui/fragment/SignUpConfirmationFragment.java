/*
 * Confirms a new account with a code sent to the mobile. newInstance packs the registration
 * details into the arguments, and processExtraData copies them into fields that later requests
 * use. requestCode asks for a "confirm_mobile" code and reports to this fragment's own Boolean
 * callback. confirmCode submits the details plus the typed code and reports to an inner account
 * callback. Both callbacks dismiss the shared progress dialog. The account result goes to the base
 * class's onConfirmCodeResult, while this class supplies the success test and the success and
 * failure hooks.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;

import ru.sbcs.prodom.R;

public class SignUpConfirmationFragment extends AbstractConfirmationFragment implements WeakSmbcHandlerCallback<Boolean> {
	private String mobile;
	private String password;
	private String name;
	private String surname;
	private String patronymic;

	/**
	 * Replaced by a fresh AccountCreatedCallback on every confirmCode call.
	 */
	private WeakSmbcHandlerCallback<IAccount> accountCreatedCallback;

	@Inject
	UseCaseExecutor executor;

	@Inject
	Provider<ConfirmationCodeUseCase> codeUseCaseProvider;

	@Inject
	Provider<SignUpUseCase> signUpUseCaseProvider;

	public static Fragment newInstance(String mobile, String password, String name, String surname, String patronymic) {
		Fragment fragment = new SignUpConfirmationFragment();
		Bundle args = new Bundle();
		args.putString("org.zalvelix.EXTRA_MOBILE", mobile);
		args.putString("org.zalvelix.EXTRA_PASSWORD", password);
		args.putString("org.zalvelix.EXTRA_NAME", name);
		args.putString("org.zalvelix.EXTRA_SURNAME", surname);
		args.putString("org.zalvelix.EXTRA_PATRONYMIC", patronymic);
		// Always true here; this class never reads the flag itself.
		args.putBoolean("org.zalvelix.EXTRA_REQUEST_CODE_IMPLICIT", true);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		getFragmentComponent().inject(this);
		super.onAttach(context);
	}

	@Override
	protected void processExtraData() {
		super.processExtraData();
		Bundle args = getArguments();
		// The arguments must exist; newInstance always sets them, and a fragment built without
		// them would throw NullPointerException here.
		mobile = args.getString("org.zalvelix.EXTRA_MOBILE");
		password = args.getString("org.zalvelix.EXTRA_PASSWORD");
		name = args.getString("org.zalvelix.EXTRA_NAME");
		surname = args.getString("org.zalvelix.EXTRA_SURNAME");
		patronymic = args.getString("org.zalvelix.EXTRA_PATRONYMIC");
	}

	@Override
	protected void confirmCode() {
		Log.d("Signing up...");
		accountCreatedCallback = new AccountCreatedCallback();
		executor.submit(
				signUpUseCaseProvider.get(),
				new SignUpUseCase.RequestValues(mobile, password, name, surname, patronymic, getTextFrom(codeView)),
				new WeakSmbcHandler(accountCreatedCallback)
		);
	}

	@Override
	protected boolean processConfirmCodeResult(IAccount result) {
		// Any non-null account counts as success; its authorization is not checked.
		return result != null;
	}

	@Override
	protected void onConfirmCodeSucceeded() {
		super.onConfirmCodeSucceeded();
		// Returns to the back-stack entry under this tag, the one SignInFragment uses when it
		// opens the reset-password screen.
		popBackStack("BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
	}

	@Override
	protected void onConfirmCodeFailed(Exception exception) {
		if (exception instanceof ApiException) {
			ApiException apiException = (ApiException) exception;
			// A server error shows its own message; anything else shows the fixed failed sign-up
			// text.
			showSnackbar(apiException.getErrorMessage());
		} else {
			showSnackbar(getString(R.string.dialog_txt_failed_sign_up));
		}
	}

	@Override
	protected void requestCode() {
		executor.submit(
				codeUseCaseProvider.get(),
				new ConfirmationCodeUseCase.RequestValues(mobile, "confirm_mobile"),
				new WeakSmbcHandler(this)
		);
	}

	@Override
	public void onRequestError(Exception exception) {
		DialogUtils.dismissProgress(getContext(), progressDialog);
		showSnackbar(DialogUtils.getErrorMessage(getContext(), exception));
	}

	@Override
	public void onRequestCompleted(Boolean data) {
		DialogUtils.dismissProgress(getContext(), progressDialog);
		onRequestCodeResult(true);
	}

	/**
	 * Kept separate because the fragment itself already implements the Boolean callback for code
	 * requests, and sign-up returns an IAccount instead.
	 */
	private class AccountCreatedCallback implements WeakSmbcHandlerCallback<IAccount> {
		@Override
		public void onRequestError(Exception exception) {
			DialogUtils.dismissProgress(getContext(), progressDialog);
			showSnackbar(DialogUtils.getErrorMessage(getContext(), exception));
		}

		@Override
		public void onRequestCompleted(IAccount data) {
			DialogUtils.dismissProgress(getContext(), progressDialog);
			onConfirmCodeResult(data);
		}
	}
}
