/*
 * Starts a login by taking a fresh LoginC300UseCase from the provider on each call. It submits
 * that use case to the executor with the email, password and provider info, then returns the same
 * use case as the Cancellable handle. The outcome reaches the caller only through the callback.
 */
package org.zalvelix.smartbc.ui.fragment.c300.interactor

import javax.inject.Provider

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.smartbc.usecase.Cancellable
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.c300.LoginC300UseCase

class LoginC300Interactor(private val useCaseExecutor: UseCaseExecutor,
                          private val loginC300useCaseProvider: Provider<LoginC300UseCase>) {
    fun postLogin(email: String,
                  password: String,
                  providerInfo: ExternalServiceProviderInfo,
                  callback: ExceptionCallback<UserC300>): Cancellable {
        val useCase = loginC300useCaseProvider.get()
        useCaseExecutor.submit(useCase, LoginC300UseCase.RequestValues(email, password, providerInfo), callback)
        return useCase
    }
}
