/*
 * Static setters through which the injection component fills FCMRefreshTokenService's executor and
 * use-case provider fields. Each setter assigns the given value directly, without checks.
 */
package org.zalvelix.smartbc.push;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public final class FCMRefreshTokenService_MembersInjector {
    public static void injectExecutor(FCMRefreshTokenService instance, UseCaseExecutor executor) {
        instance.executor = executor;
    }

    public static void injectSendPushTokenUseCaseProvider(FCMRefreshTokenService instance, Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider) {
        instance.sendPushTokenUseCaseProvider = sendPushTokenUseCaseProvider;
    }
}
