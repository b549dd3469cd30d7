/*
 * Builds AccountInteractor instances for dependency injection through Dagger's Factory interface.
 * get() resolves the executor provider on each call but passes the four use-case providers on
 * unresolved, so the interactor can draw use-cases per request. The static newAccountInteractor
 * builds the same object from an executor the caller already holds.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;

public final class AccountInteractor_Factory implements Factory<AccountInteractor> {
    private Provider<UseCaseExecutor> executorProvider;
    private Provider<GetAccountInfoUseCase> getAccountInfoProvider;
    private Provider<SocialAttachmentUseCase> accountSocialProvider;
    private Provider<UpdateAccountUseCase> updateAccountProvider;
    private Provider<SendPushTokenUseCase> sendPushTokenProvider;

    /**
     * The parameter order matches the interactor constructor, with the push-token provider before
     * the update provider, even though the fields are declared in another order. Each provider has
     * a distinct type argument, so a swapped argument fails to compile.
     */
    public AccountInteractor_Factory(Provider<UseCaseExecutor> executorProvider,
            Provider<GetAccountInfoUseCase> getAccountInfoProvider,
            Provider<SocialAttachmentUseCase> accountSocialProvider,
            Provider<SendPushTokenUseCase> sendPushTokenProvider,
            Provider<UpdateAccountUseCase> updateAccountProvider) {
        this.executorProvider = executorProvider;
        this.getAccountInfoProvider = getAccountInfoProvider;
        this.accountSocialProvider = accountSocialProvider;
        this.sendPushTokenProvider = sendPushTokenProvider;
        this.updateAccountProvider = updateAccountProvider;
    }

    @Override
    public AccountInteractor get() {
        // executorProvider.get() runs on every call, so whether interactors share one executor
        // depends on how that provider is bound; a new interactor is created each time.
        return new AccountInteractor(executorProvider.get(), getAccountInfoProvider, accountSocialProvider, sendPushTokenProvider, updateAccountProvider);
    }

    public static AccountInteractor newAccountInteractor(UseCaseExecutor executor,
            Provider<GetAccountInfoUseCase> getAccountInfoProvider,
            Provider<SocialAttachmentUseCase> accountSocialProvider,
            Provider<SendPushTokenUseCase> sendPushTokenProvider,
            Provider<UpdateAccountUseCase> updateAccountProvider) {
        return new AccountInteractor(executor, getAccountInfoProvider, accountSocialProvider, sendPushTokenProvider, updateAccountProvider);
    }
}
