/*
 * Presenter for the notification settings screen: it loads the account, sends notification
 * changes, and answers the view's questions about push, SMS and mobile state from the current
 * IAccount. Two inner callbacks handle the load and update replies; on success each replaces the
 * account field, so later getters read the returned account. Replies are ignored unless
 * view.isUiSafe() is true.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.account.Notification;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;

public class NotificationSettingsPresenter {
    private final NotificationSettingsView view;
    private final AccountInteractor interactor;
    private final AccountUpdatedCallback updateNotificationCallback;
    private final AccountInfoCallback accountInfoCallback;
    private final AccountStorage accountStorage;
    private IAccount account;

    NotificationSettingsPresenter(NotificationSettingsView view,
                                  AccountInteractor interactor,
                                  IAccount account,
                                  AccountStorage accountStorage) {
        this.view = view;
        this.interactor = interactor;
        this.account = account;
        this.accountStorage = accountStorage;
        // Both callbacks are created once here and reused for every request.
        this.updateNotificationCallback = new NotificationSettingsPresenter.AccountUpdatedCallback();
        this.accountInfoCallback = new NotificationSettingsPresenter.AccountInfoCallback();
    }

    public void requestAccount() {
        interactor.postGetAccountInfo(new WeakSmbcHandler<>(accountInfoCallback));
    }

    /**
     * Temporary accounts are sent to sign-in and nothing is posted; otherwise the progress dialog
     * stays up until AccountUpdatedCallback hides it, on either outcome.
     */
    public void updateNotifications(Notification[] newNotifications) {
        if (account.isTemporary())
            view.requireSignIn();
        else {
            view.showDialogProgress();
            interactor.postChangeNotification(newNotifications, new WeakSmbcHandler<>(updateNotificationCallback));
        }
    }

    /**
     * True only when a push token is stored and the account flag is set; either one missing gives
     * false.
     */
    public boolean isPushEnabled() {
        return accountStorage.hasPushToken() && account.isPushNotificationEnabled();
    }

    public boolean isSmsChecked() {
        return account.isSmsNotificationEnabled();
    }

    public boolean isMobileConfirmed() {
        return account.hasMobile();
    }

    /**
     * Handles the update reply: on error the dialog closes, the error shows and the UI redraws
     * from the previous account.
     */
    private class AccountUpdatedCallback implements WeakSmbcHandlerCallback<IAccount> {
        @Override
        public void onRequestError(Exception e) {
            if (view.isUiSafe()) {
                view.hideDialogProgress();
                view.showUpdateAccountError(e);
                view.updateUI();
            }
        }

        @Override
        public void onRequestCompleted(IAccount result) {
            if (view.isUiSafe()) {
                account = result;
                view.hideDialogProgress();
                view.updateUI();
            }
        }
    }

    /**
     * Handles the initial load: both outcomes hide progress and show content, but only success
     * replaces the account and calls updateUI.
     */
    private class AccountInfoCallback implements WeakSmbcHandlerCallback<IAccount> {
        @Override
        public void onRequestError(Exception e) {
            if (view.isUiSafe()) {
                view.hideProgress();
                view.showAccountError(e);
                view.showContent();
            }
        }

        @Override
        public void onRequestCompleted(IAccount result) {
            if (view.isUiSafe()) {
                account = result;
                view.hideProgress();
                view.showContent();
                view.updateUI();
            }
        }
    }

    /**
     * SMS is offered to every account except pickers and delivery men.
     */
    public boolean isSmsEnabled() {
        return !account.isPicker() && !account.isDeliveryMan();
    }
}
