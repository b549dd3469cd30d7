/*
 * Reset-password screen built on AbstractPasswordFragment. This subclass fills the mobile field,
 * also requires a valid mobile number, and on success moves to PasswordConfirmationFragment with
 * the entered mobile and new password.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.zalvelix.common.utils.Log;

import ru.sbcs.prodom.R;

public class ResetPasswordFragment extends AbstractPasswordFragment {

    public static Fragment createInstance(Activity activity, String mobile) {
        // Storing the mobile in the arguments bundle, rather than a field, keeps it when the
        // system recreates the fragment.
        Fragment fragment = Fragment.instantiate(activity, ResetPasswordFragment.class.getName());

        Bundle bundle = new Bundle();
        bundle.putString("org.zalvelix.EXTRA_MOBILE", mobile);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_password_reset);

        return inflater.inflate(R.layout.fragment_account_password_reset, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();

        // The mobile field shows the stored number with its country code prefixed, and the
        // keyboard opens on that field.
        mobileEditText.setText(prependMobileCountryCodeTo(mobileFromExtra));
        passwordEditText.setHint(R.string.hint_password_new);
        passwordDescriptionTextView.setText(R.string.hint_password_description);

        showSoftKeyboard(mobileEditText);
    }

    @Override
    protected boolean isValidFields() {
        // The && checks the mobile first, so the base class checks run only when the mobile is
        // valid.
        return isValidMobile() && super.isValidFields();
    }

    @Override
    protected void onPreProcess() {
        super.onPreProcess();
    }

    @Override
    protected void process() {
        // No request is made here; true is passed straight to onObtainDataFromSrvSucceeded.
        onObtainDataFromSrvSucceeded(true);
    }

    @Override
    protected void onProcessSucceeded() {
        Log.d("Succeeded password reset: Required password confirmation by code from SMS inbox");

        // The current text of both fields is passed on, so edits the user made to the prefilled
        // mobile carry over.
        launchStackFragment(PasswordConfirmationFragment.createInstance(getTextFrom(mobileEditText), getTextFrom(passwordEditText)));
    }

    @Override
    protected void onProcessFailed() {
        Log.e("Failed password reset");

        showSnackbar(getString(R.string.toast_failed_password_reset));
    }
}
