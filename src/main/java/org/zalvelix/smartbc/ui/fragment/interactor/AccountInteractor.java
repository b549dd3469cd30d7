/*
 * Turns account requests into use-case submissions on a shared UseCaseExecutor. Each public method
 * takes a use-case from its Provider at call time and wraps the arguments in that use-case's
 * request-value object. It then hands both, plus the caller's callback, to the executor, and the
 * IAccount result comes back through that callback. Only the account-info request returns the
 * use-case as a Cancellable; the attach, detach and update requests pass an extra true flag to
 * submit and return nothing.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.model.account.Notification;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;

public class AccountInteractor {

    private final UseCaseExecutor executor;
    /**
     * Providers are held instead of use-case instances, so every public method calls get() and
     * draws its use-case per request, not once at construction.
     */
    private final Provider<GetAccountInfoUseCase> getAccountInfoProvider;
    private final Provider<SocialAttachmentUseCase> accountSocialProvider;
    private final Provider<SendPushTokenUseCase> sendPushTokenProvider;
    private final Provider<UpdateAccountUseCase> updateAccountProvider;

    AccountInteractor(UseCaseExecutor executor, Provider<GetAccountInfoUseCase> getAccountInfoProvider,
            Provider<SocialAttachmentUseCase> accountSocialProvider,
            Provider<SendPushTokenUseCase> sendPushTokenProvider,
            Provider<UpdateAccountUseCase> updateAccountProvider) {
        this.executor = executor;
        this.getAccountInfoProvider = getAccountInfoProvider;
        this.accountSocialProvider = accountSocialProvider;
        this.sendPushTokenProvider = sendPushTokenProvider;
        this.updateAccountProvider = updateAccountProvider;
    }

    /**
     * The returned handle is the same object that was submitted, so cancelling it acts on this
     * very request.
     */
    public Cancellable postGetAccountInfo(ExceptionCallback<IAccount> callback) {
        GetAccountInfoUseCase gaiuc = getAccountInfoProvider.get();
        executor
                .submit(gaiuc, NoRequestValues.NO_VALUES, callback);
        return gaiuc;
    }

    /**
     * Attach and detach share one use-case type. The request-value class chooses the operation:
     * AttachValues carries a network and an id, DetachValues carries only the network.
     */
    public void postAttachSocial(SocialNetwork network, String id, ExceptionCallback<IAccount> callback) {
        executor.submit(accountSocialProvider.get(),new SocialAttachmentUseCase.AttachValues(network, id), callback, true);
    }

    public void postDetachSocial(SocialNetwork network, ExceptionCallback<IAccount> callback) {
        executor.submit(accountSocialProvider.get(),new SocialAttachmentUseCase.DetachValues(network), callback, true);
    }

    /**
     * Notification changes and name changes both go through the update use-case; the request
     * class, NotificationRequest or UserInfoRequest, selects which part of the account is changed.
     */
    public void postChangeNotification(Notification[] notifications, ExceptionCallback<IAccount> callback) {
        executor.submit(updateAccountProvider.get(),new UpdateAccountUseCase.NotificationRequest(notifications), callback, true);
    }

    public void postChangeUserName(String firstName, String lastName, String middleName,
            ExceptionCallback<IAccount> callback) {
        executor.submit(updateAccountProvider.get(),
                new UpdateAccountUseCase.UserInfoRequest(firstName, lastName, middleName), callback, true);
    }
}
