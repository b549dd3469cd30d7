package org.zalvelix.smartbc.ui.fragment.c300.view

/**
 * Registration screen contract; every field getter returns a non-null String.
 */
interface RegisterC300View {
    fun getSurname(): String
    fun setSurname(surname: String)
    fun getEmail(): String
    fun setEmail(email: String)
    fun getNumber(): String
    fun setNumber(number: String)
    fun displayRequestError(e: Exception)
    fun showProgress()
    fun hideProgress()
    fun isFieldsValid(): Boolean
}
