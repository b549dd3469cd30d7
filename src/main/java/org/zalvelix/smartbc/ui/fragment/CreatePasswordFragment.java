/*
 * Password creation screen whose fields are injected when it is attached. It submits a
 * CreatePassword request through the executor, and the request carries the typed password. The
 * result comes back through a WeakSmbcHandler to onRequestCompleted or onRequestError. Both
 * callbacks funnel into the parent's onObtainDataFromSrvSucceeded, which the parent presumably
 * routes to onProcessSucceeded or onProcessFailed.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;

import ru.sbcs.prodom.R;

/**
 * Contains logic of UI for creating new password.
 */
public class CreatePasswordFragment extends AbstractPasswordFragment implements WeakSmbcHandlerCallback<IAccount> {

    @Inject
    UseCaseExecutor executor;

    @Inject
    Provider<PasswordUseCase> passwordUseCaseProvider;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so executor and passwordUseCaseProvider are
        // already set when the parent's attach logic and later lifecycle steps run.
        getFragmentComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_password_create);
        return inflater.inflate(R.layout.fragment_account_password_create, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        passwordDescriptionTextView.setText(R.string.hint_password_description);
        showSoftKeyboard(passwordEditText);
    }

    @Override
    protected void process() {
        // Each submission gets its use case from the provider. The handler calls this fragment
        // back through onRequestCompleted or onRequestError.
        executor.submit(passwordUseCaseProvider.get(), new PasswordUseCase.CreatePassword(getTextFrom(passwordEditText)), new WeakSmbcHandler(this));
    }

    @Override
    protected void onProcessSucceeded() {
        Log.d("Succeeded password creation");
        // The screen is popped first and the toast is shown afterwards. The toast uses the
        // application context, which does not depend on this fragment staying on screen.
        popBackStack();
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_success_password_create, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onProcessFailed() {
        Log.i("Failed password creation");
        showSnackbar(getString(R.string.toast_failed_password_create));
    }

    @Override
    public void onRequestError(Exception e) {
        // The exception is dropped, and the failure is passed on as a null account through the
        // same method used for success.
        onObtainDataFromSrvSucceeded(null);
    }

    @Override
    public void onRequestCompleted(IAccount iAccount) {
        onObtainDataFromSrvSucceeded(iAccount);
    }
}
