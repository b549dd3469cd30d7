/*
 * Starts a registration by taking a new RegisterC300UseCase on each call and submitting it with
 * the email, last name, number and an extra true flag. It returns that use case so the caller can
 * cancel the request.
 */
package org.zalvelix.smartbc.ui.fragment.c300.interactor

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.smartbc.usecase.Cancellable
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.c300.RegisterC300UseCase

class RegisterC300Interactor(
        private val useCaseExecutor: UseCaseExecutor,
        private val registerC300UseCaseProvider: Provider<RegisterC300UseCase>
) {
    fun postRegister(email: String, lastName: String,
                     number: String, callback: ExceptionCallback<Unit>): Cancellable {
        val useCase = registerC300UseCaseProvider.get()
        useCaseExecutor.submit(useCase, RegisterC300UseCase.RequestValues(email, lastName, number), callback, true)
        return useCase
    }
}
