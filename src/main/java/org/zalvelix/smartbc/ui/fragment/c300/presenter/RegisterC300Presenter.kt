/*
 * Drives the registration form: it saves and restores the email, surname and number fields through
 * a Bundle and sends them to the interactor when the view reports them valid. It passes itself,
 * wrapped in a WeakSmbcHandler, as the request callback. Both onRequestError and
 * onRequestCompleted hide progress first. The optional RegisterC300Callback then gets the email as
 * it currently stands in the view.
 */
package org.zalvelix.smartbc.ui.fragment.c300.presenter

import android.os.Bundle

import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.fragment.c300.callback.RegisterC300Callback
import org.zalvelix.smartbc.ui.fragment.c300.interactor.RegisterC300Interactor
import org.zalvelix.smartbc.ui.fragment.c300.view.RegisterC300View
import org.zalvelix.smartbcapi.api.exception.ValidationApiError

class RegisterC300Presenter(
        private val view: RegisterC300View,
        private val interactor: RegisterC300Interactor) : WeakSmbcHandlerCallback<Unit> {

    private var registerCallback: RegisterC300Callback? = null

    fun init() {

    }

    fun setRegisterCallback(registerCallback: RegisterC300Callback?) {
        this.registerCallback = registerCallback
    }

    /**
     * A null bundle changes nothing; keys missing from the bundle hand null to the setters.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.let {
            view.setEmail(bundle.getString(EXTRAS_EMAIL))
            view.setNumber(bundle.getString(EXTRAS_NUMBER))
            view.setSurname(bundle.getString(EXTRAS_SURNAME))
        }
    }

    fun saveState(bundle: Bundle?) {
        bundle?.let {
            bundle.putString(EXTRAS_NUMBER, view.getNumber())
            bundle.putString(EXTRAS_EMAIL, view.getEmail())
            bundle.putString(EXTRAS_SURNAME, view.getSurname())
        }
    }

    fun applyButtonClicked() {
        if (view.isFieldsValid()) {
            tryToRegister()
        }
    }

    private fun tryToRegister() {
        view.showProgress()
        // Assumes valid fields are non-null; the surname fills the lastName parameter.
        interactor.postRegister(view.getEmail()!!, view.getSurname()!!,
                view.getNumber()!!, WeakSmbcHandler(this))
    }

    override fun onRequestError(e: Exception) {
        view.hideProgress()
        // Only a ValidationApiError whose message equals this exact text counts as already
        // registered; any other error, including other validation errors, is shown in the view.
        if (e is ValidationApiError && e.message == "Пользователь уже зарегистрирован") {
            registerCallback?.onAlreadyRegistered(view.getEmail())
        } else {
            view.displayRequestError(e)
        }
    }

    override fun onRequestCompleted(result: Unit) {
        view.hideProgress()
        registerCallback?.onRegisterCompleted(view.getEmail())
    }

    companion object {
        private const val EXTRAS_EMAIL = "RegisterC300Presenter.extras_email"
        private const val EXTRAS_SURNAME = "RegisterC300Presenter.extras_surname"
        private const val EXTRAS_NUMBER = "RegisterC300Presenter.extras_number"
    }
}
