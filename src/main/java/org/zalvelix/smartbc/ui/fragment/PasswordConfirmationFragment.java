/*
 * Confirmation step of a password reset: it requests a confirmation code for the mobile number
 * with the "change_password" type, then submits the entered code together with the password and,
 * on success, moves on to sign-in. Both requests go through the injected UseCaseExecutor wrapped
 * in WeakSmbcHandler; the code request reports to this fragment itself, while the reset request
 * reports to a ResetPasswordCallback. The mobile and password come from the arguments built in
 * createInstance and are read through the base class fields mobileFromExtra and passwordFromExtra.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;

import ru.sbcs.prodom.R;

public class PasswordConfirmationFragment extends AbstractConfirmationFragment implements WeakSmbcHandlerCallback<Boolean> {

    @Inject
    UseCaseExecutor executor;

    @Inject
    Provider<ConfirmationCodeUseCase> codeUseCaseProvider;

    @Inject
    Provider<ResetPasswordUseCase> resetPasswordProvider;

    /**
     * A new instance is stored here on each confirmCode call.
     */
    private ResetPasswordCallback resetPasswordCallback;

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so the executor and providers are set before the base
        // class runs.
        getFragmentComponent().inject(this);
        super.onAttach(context);
    }

    public static Fragment createInstance(String userMobile, String userPassword) {
        Fragment fragment = new PasswordConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("org.zalvelix.EXTRA_MOBILE", userMobile);
        args.putString("org.zalvelix.EXTRA_PASSWORD", userPassword);
        args.putBoolean("org.zalvelix.EXTRA_REQUEST_CODE_IMPLICIT", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void confirmCode() {
        // Each call takes a fresh use case from the provider and sends the mobile number, the
        // password and the text typed into codeView.
        resetPasswordCallback = new ResetPasswordCallback();
        executor.submit(resetPasswordProvider.get(), new ResetPasswordUseCase.RequestValues(mobileFromExtra, passwordFromExtra,
                getTextFrom(codeView)), new WeakSmbcHandler<>(resetPasswordCallback));
    }

    @Override
    protected boolean processConfirmCodeResult(IAccount result) {
        // Success needs a non-null account that reports a password; null gives false.
        return result != null && result.hasPassword();
    }

    @Override
    protected void onConfirmCodeSucceeded() {
        super.onConfirmCodeSucceeded();
        // Pops the back stack, then opens sign-in pre-filled with the same mobile number and
        // password.
        popBackStack(null);
        launchFragment(SignInFragment.createInstance(mobileFromExtra, passwordFromExtra));
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_success_confirm_password, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onConfirmCodeFailed(Exception error) {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            // Error code 218 gets a local message; other API errors show the server's message, and
            // non-API errors a generic one.
            if (apiException.getErrorCode() == 218) {
                showSnackbar(getString(R.string.exeption_api_error_no_registration));
            } else {
                showSnackbar(apiException.getErrorMessage());
            }
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_confirm_password));
        }
    }

    @Override
    protected void requestCode() {
        executor.submit(codeUseCaseProvider.get(), new ConfirmationCodeUseCase.RequestValues(mobileFromExtra, "change_password"),
                new WeakSmbcHandler<>(this));
    }

    @Override
    public void onRequestError(Exception error) {
        // Dismisses the dialog first, then shows an error text chosen by DialogUtils.
        DialogUtils.dismissProgress(getContext(), progressDialog);
        showSnackbar(DialogUtils.getErrorMessage(getContext(), error));

    }

    @Override
    public void onRequestCompleted(Boolean result) {
        DialogUtils.dismissProgress(getContext(), progressDialog);
        // The Boolean result is ignored; any completion counts as a successful code request.
        onRequestCodeResult(true);
    }

    /**
     * Inner, non-static class, so it can reach the fragment's progressDialog and onConfirmCode
     * handlers.
     */
    class ResetPasswordCallback implements WeakSmbcHandlerCallback<IAccount> {

        @Override
        public void onRequestError(Exception error) {
            DialogUtils.dismissProgress(getContext(), progressDialog);
            onConfirmCodeFailed(error);
        }

        @Override
        public void onRequestCompleted(IAccount account) {
            DialogUtils.dismissProgress(getContext(), progressDialog);
            onConfirmCodeResult(account);
        }
    }
}
