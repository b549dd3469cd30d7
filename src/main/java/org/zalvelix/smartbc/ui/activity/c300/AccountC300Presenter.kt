/*
 * Chooses between the login and register screens for AccountC300View: a user passed in goes
 * straight to login; otherwise a lookup runs through the executor, and its result or failure picks
 * the screen.
 */
package org.zalvelix.smartbc.ui.activity.c300

import javax.inject.Provider

import org.zalvelix.common.c300.UserC300
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.c300.GetUserC300UseCase

class AccountC300Presenter(
    private val view: AccountC300View,
    private val userC300: UserC300?,
    private val useCaseExecutor: UseCaseExecutor,
    private val getUserC300UseCaseProvider: Provider<GetUserC300UseCase>
) : WeakSmbcHandlerCallback<UserC300> {

    // Status codes handed to the login screen: 1 already registered, 2 registration completed, 3 login
    fun init() {
        // With no user passed in, the use case is submitted, and WeakSmbcHandler sends completion
        // to onRequestCompleted and failure to onRequestError.
        if (userC300 == null) {
            val getUserC300UseCase = getUserC300UseCaseProvider.get()
            useCaseExecutor.submit(getUserC300UseCase, NoRequestValues(), WeakSmbcHandler(this))
        } else {
            view.displayLoginFragment(userC300.login, userC300.pwd, 3)
        }
    }

    /**
     * Only the login is carried over; the password is passed as null.
     */
    fun onRegisterCompleted(login: String?) {
        view.displayLoginFragment(login, null, 2)
    }

    fun onAlreadyRegistered(login: String?) {
        view.displayLoginFragment(login, null, 1)
    }

    /**
     * Any failure, whatever the exception, leads to registration.
     */
    override fun onRequestError(e: Exception) {
        view.displayRegisterFragment()
    }

    override fun onRequestCompleted(result: UserC300) {
        view.displayLoginFragment(result.login, result.pwd, 3)
    }
}
