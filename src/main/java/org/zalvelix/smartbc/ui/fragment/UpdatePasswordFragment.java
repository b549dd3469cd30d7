/*
 * Password-change screen that adds an old-password field to the new-password form of
 * AbstractPasswordFragment. Validation checks the old password before the base fields. process
 * then submits a PasswordUseCase.UpdatePassword with the old and new text to the executor, and a
 * WeakSmbcHandler routes the outcome back to this fragment. Both result callbacks feed the base
 * class's onObtainDataFromSrvSucceeded, passing null on error, and the base then leads to
 * onProcessSucceeded or onProcessFailed.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.Extras;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;

import ru.sbcs.prodom.R;

public class UpdatePasswordFragment extends AbstractPasswordFragment implements WeakSmbcHandlerCallback<IAccount> {

    /**
     * Package-private, together with the provider below, so the members injector can assign them.
     */
    UseCaseExecutor executor;

    Provider<PasswordUseCase> passwordUseCaseProvider;

    private TextInputLayout oldPasswordTextInputLayout;
    private EditText oldPasswordEditText;
    private TextView oldPasswordDescriptionTextView;

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so the executor and provider are set before any
        // base-class code can reach process.
        getFragmentComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_password_update);
        return inflater.inflate(R.layout.fragment_account_password_update, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The old-password row is an included copy of the shared field layout, so its children are
        // found by the generic ids inside it.
        bindOldPasswordView(getView().findViewById(org.zalvelix.smartbc.R.id.password_old_view));
        passwordEditText.setHint(R.string.hint_password_new);
        passwordDescriptionTextView.setText(R.string.hint_password_description);

        showSoftKeyboard(oldPasswordEditText);
    }

    private void bindOldPasswordView(View includedView) {
        oldPasswordTextInputLayout = (TextInputLayout) includedView.findViewById(R.id.text_input_layout);
        oldPasswordEditText = (EditText) includedView.findViewById(R.id.edit_text_view);
        oldPasswordEditText.setHint(R.string.hint_password_old);
        oldPasswordDescriptionTextView = (TextView) includedView.findViewById(R.id.description_text_view);
        oldPasswordDescriptionTextView.setText(R.string.error_field_password);
        // Shown from the start as guidance; isValidOldPassword shows or hides it after each check.
        oldPasswordDescriptionTextView.setVisibility(View.VISIBLE);
        ImageView iconView = (ImageView) includedView.findViewById(R.id.icon_view);
        iconView.setImageResource(R.drawable.ic_password);
        iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN);
        setTextInputLayoutTypeface(oldPasswordTextInputLayout);
    }

    @Override
    protected boolean isValidFields() {
        // The && short-circuits: when the old password fails, the base fields are not validated at
        // all on that attempt.
        return isValidOldPassword() && super.isValidFields();
    }

    private boolean isValidOldPassword() {
        boolean isValid = isValidField(oldPasswordTextInputLayout, Extras.PASSWORD_PATTERN, R.string.error_field_password);
        if (oldPasswordDescriptionTextView != null) {
            // The description stays visible only while the old password is valid and is hidden
            // when validation fails. The null check covers calls made before bindOldPasswordView.
            oldPasswordDescriptionTextView.setVisibility(isValid ? View.VISIBLE : View.GONE);
        }
        return isValid;
    }

    @Override
    protected void process() {
        // The provider is asked for the use case on each submission, and the request carries the
        // old password first and the new one second.
        executor.submit(passwordUseCaseProvider.get(),
                new PasswordUseCase.UpdatePassword(getTextFrom(oldPasswordEditText), getTextFrom(passwordEditText)),
                new WeakSmbcHandler(this));
    }

    @Override
    protected void onProcessSucceeded() {
        Log.d("Succeeded password update");
        // Clears the old password before the fragment is popped.
        oldPasswordEditText.setText(null);
        popBackStack();

        // Uses the application context, which outlives this fragment after it is popped off the
        // back stack.
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_success_password_update, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onProcessFailed() {
        Log.i("Failed password update");
        showSnackbar(getString(R.string.toast_failed_password_update));
    }


    @Override
    public void onRequestError(Exception exception) {
        // An error is reported to the base class as a null account.
        onObtainDataFromSrvSucceeded(null);
    }

    @Override
    public void onRequestCompleted(IAccount account) {
        onObtainDataFromSrvSucceeded(account);
    }
}
