/*
 * Drives confirming a phone number with a code. requestCode asks for a code for the number in the
 * arguments. confirmCode submits the typed code either as an account mobile update or as a plain
 * confirmation. The updateMobile flag read in processExtraData decides which, and also sets the
 * code type. Both requests run through the injected executor and report back through weak
 * handlers: the code request to this fragment, the confirmation to UpdateMobileCallback.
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
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;

import ru.sbcs.prodom.R;

public class MobileConfirmationFragment extends AbstractConfirmationFragment implements WeakSmbcHandlerCallback<Boolean> {

    @Inject
    UseCaseExecutor executor;
    @Inject
    Provider<ConfirmationCodeUseCase> codeUseCaseProvider;
    @Inject
    Provider<UpdateAccountUseCase> updateMobileProvider;
    @Inject
    Provider<ConfirmMobileUseCase> confirmMobileProvider;

    protected boolean updateMobileFromExtra;
    protected boolean launchedFromLoginFromExtra;

    private UpdateMobileCallback updateMobileCallback;

    @Override
    public void onAttach(Context context) {
        // Dependencies are injected before the base class attach logic runs, so they are already
        // set when super.onAttach executes.
        getFragmentComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    protected void processExtraData() {
        super.processExtraData();
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so a fragment built without these
            // extras acts as a plain confirmation not launched from login; with no arguments at
            // all both flags keep their false default.
            updateMobileFromExtra = getArguments().getBoolean("extra.updateMobile");
            launchedFromLoginFromExtra = getArguments().getBoolean("extra.launchedFromLogin");
        }
    }

    /**
     * The shorter overloads fill in false for updateMobile and launchedFromLogin.
     */
    public static Fragment createInstance(String phoneNumber, boolean requestCodeImplicit) {
        return createInstance(phoneNumber, false, requestCodeImplicit);
    }

    public static Fragment createInstance(String phoneNumber, boolean updateMobile, boolean requestCodeImplicit) {
        return createInstance(phoneNumber, updateMobile, requestCodeImplicit, false);
    }

    public static Fragment createInstance(String phoneNumber, boolean updateMobile, boolean requestCodeImplicit, boolean launchedFromLogin) {
        Fragment fragment = new MobileConfirmationFragment();
        Bundle extra = new Bundle();
        extra.putString("org.zalvelix.EXTRA_MOBILE", phoneNumber);
        extra.putBoolean("extra.updateMobile", updateMobile);
        extra.putBoolean("org.zalvelix.EXTRA_REQUEST_CODE_IMPLICIT", requestCodeImplicit);
        extra.putBoolean("extra.launchedFromLogin", launchedFromLogin);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected void confirmCode() {
        // A fresh callback is kept per attempt; confirmation results go to it rather than to the
        // fragment, whose own callback methods handle the code request.
        updateMobileCallback = new UpdateMobileCallback();
        // Changing the mobile sends the number together with the code through
        // UpdateAccountUseCase; otherwise only the code goes to ConfirmMobileUseCase.
        if (updateMobileFromExtra) {
            executor.submit(updateMobileProvider.get(), new UpdateAccountUseCase.UpdateMobileRequest(mobileFromExtra, getTextFrom(codeView)), new WeakSmbcHandler(updateMobileCallback));
        } else {
            executor.submit(confirmMobileProvider.get(), new ConfirmMobileUseCase.RequestValues(getTextFrom(codeView)), new WeakSmbcHandler(updateMobileCallback));
        }
    }

    @Override
    protected void onConfirmCodeSucceeded() {
        super.onConfirmCodeSucceeded();
        // When opened from login the back stack is left as is; otherwise it is unwound to the
        // confirmation-succeeded entry.
        if (!launchedFromLoginFromExtra) {
            popBackStack("BACK_STACK_TAG_CONFIRMATION_SUCCEEDED");
        }
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_success_confirm_mobile, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onConfirmCodeFailed(Exception exception) {
        // Server errors carry their own message; any other exception falls back to a generic
        // failure text.
        if (exception instanceof ApiException) {
            showSnackbar(((ApiException) exception).getErrorMessage());
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_confirm_mobile));
        }
    }

    @Override
    protected void requestCode() {
        // The type travels with the number, for example updateMobile true gives change_mobile,
        // false gives confirm_mobile.
        String type = updateMobileFromExtra ? "change_mobile" : "confirm_mobile";
        executor.submit(codeUseCaseProvider.get(), new ConfirmationCodeUseCase.RequestValues(mobileFromExtra, type), new WeakSmbcHandler(this));
    }

    @Override
    public void onRequestError(Exception exception) {
        DialogUtils.dismissProgress(getContext(), progressDialog);
        showSnackbar(DialogUtils.getErrorMessage(getContext(), exception));
    }

    @Override
    public void onRequestCompleted(Boolean bool) {
        DialogUtils.dismissProgress(getContext(), progressDialog);
        // The Boolean result is ignored; every completion is reported as true.
        onRequestCodeResult(true);
    }

    @Override
    protected boolean processConfirmCodeResult(IAccount account) {
        // Only a non-null account counts as a successful confirmation.
        return account != null;
    }

    /**
     * A separate handler is needed because the confirmation returns an IAccount while the fragment
     * itself handles the Boolean code request.
     */
    private class UpdateMobileCallback implements WeakSmbcHandlerCallback<IAccount> {
        @Override
        public void onRequestError(Exception exception) {
            DialogUtils.dismissProgress(getContext(), progressDialog);
            showSnackbar(DialogUtils.getErrorMessage(getContext(), exception));
        }

        @Override
        public void onRequestCompleted(IAccount iAccount) {
            DialogUtils.dismissProgress(getContext(), progressDialog);
            // Hands the returned account to the base class result handling.
            onConfirmCodeResult(iAccount);
        }
    }
}
