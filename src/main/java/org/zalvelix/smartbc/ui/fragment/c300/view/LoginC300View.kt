package org.zalvelix.smartbc.ui.fragment.c300.view

import org.zalvelix.common.model.location.ExternalServiceProviderInfo

/**
 * Login screen contract; credentials are read and written as strings that may be null.
 */
interface LoginC300View {
    fun getExternalServiceProviderInfo(): ExternalServiceProviderInfo
    fun getEmail(): String?
    fun setEmailField(email: String?)
    fun getPassword(): String?
    fun setPasswordField(password: String?)
    fun displayRequestError(e: Exception)
    fun showProgress()
    fun hideProgress()
    fun isFieldsValid(): Boolean
}
