package org.zalvelix.smartbc.ui.fragment.c300.view

/**
 * Registration screen contract; a field getter returns null when the field has no text.
 */
interface RegisterC300View {
    fun getSurname(): String?
    fun setSurname(surname: String?)
    fun getEmail(): String?
    fun setEmail(email: String?)
    fun getNumber(): String?
    fun setNumber(number: String?)
    fun displayRequestError(e: Exception)
    fun showProgress()
    fun hideProgress()
    fun isFieldsValid(): Boolean
}
