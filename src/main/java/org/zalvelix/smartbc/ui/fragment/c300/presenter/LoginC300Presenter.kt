/*
 * Drives the login form: it fills the view from init arguments or a saved Bundle, starts a login
 * through the interactor when the fields are valid, and handles the outcome. Results come back
 * through onRequestError and onRequestCompleted, which this class implements as the callback it
 * hands to the interactor wrapped in a WeakSmbcHandler. On success it schedules a job for the
 * view's provider info, then notifies the optional LoginC300Callback. The loginType set by init or
 * restoreState decides whether a login starts unprompted.
 */
package org.zalvelix.smartbc.ui.fragment.c300.presenter

import android.os.Bundle

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.interfaces.JobServiceManager
import org.zalvelix.common.utils.Log
import org.zalvelix.common.utils.Password
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.fragment.c300.callback.LoginC300Callback
import org.zalvelix.smartbc.ui.fragment.c300.interactor.LoginC300Interactor
import org.zalvelix.smartbc.ui.fragment.c300.view.LoginC300View

class LoginC300Presenter(
        private val view: LoginC300View,
        private val jobServiceManager: JobServiceManager,
        private val interactor: LoginC300Interactor
) : WeakSmbcHandlerCallback<UserC300> {

    private var loginCallback: LoginC300Callback? = null
    /**
     * Either LOGIN_TYPE_DEFAULT (1) or LOGIN_TYPE_AUTO (3) here; any other value skips the
     * automatic login and makes isDefaultLoginType return false.
     */
    private var loginType: Int = LOGIN_TYPE_DEFAULT

    fun setLoginCallback(loginCallback: LoginC300Callback?) {
        this.loginCallback = loginCallback
    }

    fun init(loginType: Int,
             email: String?,
             password: String?) {
        this.loginType = loginType

        view.setEmailField(email)
        // The incoming password goes through Password.decrypt before it reaches the field; a null
        // password leaves the field as it is.
        if (password != null) {
            view.setPasswordField(Password.decrypt(password))
        }
        if (loginType == LOGIN_TYPE_AUTO)
            onApplyButtonClicked()
    }

    fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A null bundle does nothing. Otherwise the saved values are applied as init does, with
            // the saved password used as it is, so a saved LOGIN_TYPE_AUTO starts another login on restore.
            this.loginType = bundle.getInt(EXTRAS_LOGIN_TYPE, LOGIN_TYPE_DEFAULT)
            view.setEmailField(bundle.getString(EXTRAS_EMAIL))
            bundle.getString(EXTRAS_PASSWORD)?.let { savedPassword -> view.setPasswordField(savedPassword) }
            if (loginType == LOGIN_TYPE_AUTO)
                onApplyButtonClicked()
        }
    }

    fun saveState(bundle: Bundle?) {
        bundle?.let {
            bundle.putString(EXTRAS_EMAIL, view.getEmail())
            // Saves the field text, which is already decrypted, so restoreState must not decrypt
            // it again.
            bundle.putString(EXTRAS_PASSWORD, view.getPassword())
            bundle.putInt(EXTRAS_LOGIN_TYPE, loginType)
        }
    }

    fun isDefaultLoginType(): Boolean {
        return loginType == LOGIN_TYPE_DEFAULT || loginType == LOGIN_TYPE_AUTO
    }

    fun onApplyButtonClicked() {
        // The !! calls below assume that valid fields mean a non-null email and password.
        if (view.isFieldsValid()) {
            view.showProgress()
            interactor.postLogin(view.getEmail()!!, view.getPassword()!!, view.getExternalServiceProviderInfo(), WeakSmbcHandler(this))
        }
    }

    override fun onRequestError(e: Exception) {
        Log.e(e)
        view.hideProgress()
        view.displayRequestError(e)
    }

    override fun onRequestCompleted(result: UserC300) {
        Log.d("UserC300: $result")
        // The job is scheduled before the callback is told, using the provider info read from the
        // view at that moment.
        startBillsJobService()
        view.hideProgress()
        loginCallback?.onLoginSuccessful()
    }

    private fun startBillsJobService() {
        val serviceProviderInfo = view.getExternalServiceProviderInfo()
        jobServiceManager.scheduleJob(serviceProviderInfo, true)
    }

    companion object {
        private const val EXTRAS_EMAIL = "LoginC300Presenter.extras_email"
        private const val EXTRAS_PASSWORD = "LoginC300Presenter.extras_password"
        private const val EXTRAS_LOGIN_TYPE = "LoginC300Presenter.extras_login_type"

        internal const val LOGIN_TYPE_DEFAULT = 1
        internal const val LOGIN_TYPE_AUTO = 3
    }
}
