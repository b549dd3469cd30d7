/*
 * Shows a registration form with three inputs (account number, surname and email) and implements
 * the view interface its presenter works through. On attach it reads the provider info from the
 * fragment arguments and injects the presenter from a graph whose network module uses that
 * provider's base URL. Once the activity is created it tints and labels the fields, then either
 * starts the presenter fresh or restores it from saved state, and gives it the host activity as
 * callback. Validation and request errors mark single fields or show a snackbar, and typing in a
 * field clears that field's error.
 */
package org.zalvelix.smartbc.ui.fragment.c300

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_c300_registration.*
import kotlinx.android.synthetic.main.fragment_c300_registration.view.*

import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.c300.callback.RegisterC300Callback
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Module
import org.zalvelix.smartbc.ui.fragment.c300.presenter.RegisterC300Presenter
import org.zalvelix.smartbc.ui.fragment.c300.view.RegisterC300View
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.util.UIUtils
import org.zalvelix.smartbcapi.api.exception.ValidationApiError

import ru.sbcs.prodom.R

class RegisterC300Fragment : AbstractSmbcFragment(), RegisterC300View {

    /**
     * Injected only in onAttach when arguments exist, so the fragment must be built through
     * create; otherwise the first access throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: RegisterC300Presenter
    /**
     * Stays 0 until onActivityCreated resolves the focused-field color, which happens before
     * initUI reads it for the icon tint.
     */
    private var iconColorFilter: Int = 0

    /**
     * Kept so that hideProgress dismisses the same dialog, and so that showProgress passes the
     * previous one back to DialogUtils.
     */
    private var progressDialog: Dialog? = null
    lateinit var serviceProviderInfo: ExternalServiceProviderInfo

    override fun onAttach(context: Context) {
        val arguments = arguments
        if (arguments != null) {
            serviceProviderInfo = arguments.getParcelable(EXTRA_PROVIDER_INFO) as ExternalServiceProviderInfo
            // The network module takes serviceProviderInfo.baseUrl, so each fragment's presenter
            // talks to the provider passed to create. Injection runs before super.onAttach.
            App.getUserComponent().plus(RegisterC300Module(this),
                    ExternalNetworkModule(serviceProviderInfo.baseUrl, false)).inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_c300_registration,
                container,
                false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before initRawInputField runs in initUI, or the icons would be tinted with 0.
        context?.let { iconColorFilter = ContextCompat.getColor(it, R.color.icon_mask_field_focused) }
        processExtraDataFromIntent()
        initUI()
        // A null bundle means a first start. Otherwise the presenter reloads what saveState wrote
        // into the bundle in onSaveInstanceState.
        if (savedInstanceState == null) {
            presenter.init()
        } else {
            presenter.restoreState(savedInstanceState)
        }
        // The host activity must implement RegisterC300Callback. If it does not, onActivityCreated
        // throws, after the presenter has already been initialized or restored.
        if (activity is RegisterC300Callback) {
            presenter.setRegisterCallback(activity as RegisterC300Callback)
        } else {
            throw ClassCastException("Must implement RegisterC300Callback")
        }
    }

    private fun processExtraDataFromIntent() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    private fun initUI() {
        // The imeOptions lines below run after initRawInputField, so they are the last IME
        // settings written for the number and surname fields. The email field keeps what
        // initRawInputField set.
        initRawInputField(verify_account_number_field, R.drawable.ic_verification_account_number,
                R.string.c300_registration_number_description, R.string.hint_account_number, null)
        // Assigning the array replaces any filters already on the EditText. The only remaining one
        // caps input at 14 characters.
        verify_account_number_field.edit_text_view.filters = arrayOf(InputFilter.LengthFilter(
                14))
        verify_account_number_field.edit_text_view.imeOptions = EditorInfo.IME_ACTION_NEXT
        initRawInputField(verify_surname_field, R.drawable.ic_person,
                R.string.c300_registration_surname_description, R.string.hint_surname, null)
        verify_surname_field.edit_text_view.imeOptions = EditorInfo.IME_ACTION_NEXT
        initRawInputField(verify_email_field, R.drawable.ic_email_vector,
                R.string.c300_registration_email_description, R.string.hint_email, null)
        apply_button.setText(R.string.next)
        apply_button.setOnClickListener { presenter.applyButtonClicked() }
    }

    /**
     * Checks every field without returning early, so all empty fields show an error at once. Only
     * null or empty values count as missing, so a blank such as " " passes. For example, with the
     * number and email empty and the surname "Ivanov", two errors appear and the result is false.
     */
    override fun isFieldsValid(): Boolean {
        var isValid = true
        if (getEmail().isNullOrEmpty()) {
            displayFieldError(verify_email_field, getString(R.string.error_field_mandatory))
            isValid = false
        }
        if (getNumber().isNullOrEmpty()) {
            displayFieldError(verify_account_number_field, getString(R.string.error_field_mandatory))
            isValid = false
        }
        if (getSurname().isNullOrEmpty()) {
            displayFieldError(verify_surname_field, getString(R.string.error_field_mandatory))
            isValid = false
        }
        return isValid
    }

    override fun getEmail() = verify_email_field.edit_text_view.text?.toString()

    override fun getNumber() = verify_account_number_field.edit_text_view.text?.toString()

    override fun getSurname() = verify_surname_field.edit_text_view.text?.toString()

    override fun setEmail(email: String?) {
        verify_email_field.edit_text_view.setText(email)
    }

    override fun setNumber(number: String?) {
        verify_account_number_field.edit_text_view.setText(number)
    }

    override fun setSurname(surname: String?) {
        verify_surname_field.edit_text_view.setText(surname)
    }

    /**
     * A null or empty message clears the error and shows the description again. Any other message
     * is set as the error and hides the description, so the two never show together.
     */
    fun displayFieldError(rawInputView: View, errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            rawInputView.text_input_layout.error = null
            rawInputView.text_input_layout.isErrorEnabled = false
            rawInputView.description_text_view.visibility = View.VISIBLE
        } else {
            val errorText = SpannableString(errorMessage)
            // The span covers 0 to length, so the whole error text uses the Mercury regular
            // typeface.
            errorText.setSpan(MercuryTypeFace.MercuryRegularTypefaceSpan(rawInputView.context), 0, errorText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rawInputView.text_input_layout.error = errorText
            rawInputView.text_input_layout.isErrorEnabled = true
            rawInputView.description_text_view.visibility = View.GONE
        }
    }

    private fun initRawInputField(rawInputView: View, @DrawableRes iconResId: Int,
            @StringRes descriptionResId: Int, @StringRes hintResId: Int, text: String?) {
        rawInputView.icon_view.setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
        rawInputView.icon_view.setImageResource(iconResId)
        // Runs before the watcher is added, so this initial text does not trigger the error reset
        // below.
        rawInputView.edit_text_view.setText(text)
        rawInputView.edit_text_view.setHint(hintResId)
        UIUtils.setMultilineImeAction(rawInputView.edit_text_view, EditorInfo.IME_ACTION_DONE)
        rawInputView.description_text_view.text = getString(descriptionResId)
        rawInputView.description_text_view.visibility = View.VISIBLE
        // Any change to the text, including setText from setEmail, setNumber or setSurname, clears
        // this field's error through displayFieldError with null.
        rawInputView.edit_text_view.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                displayFieldError(rawInputView, null)
            }
        })
    }

    override fun showProgress() {
        progressDialog = DialogUtils.showProgress(context, progressDialog,
                getString(R.string.waiting))
    }

    override fun hideProgress() {
        DialogUtils.dismissProgress(context, progressDialog)
    }

    /**
     * A ValidationApiError whose field is "number" marks the account number field. Any other field
     * name gets a generic snackbar. All other exceptions show the message that
     * DialogUtils.getErrorMessage builds.
     */
    override fun displayRequestError(e: Exception) {
        when (e) {
            is ValidationApiError -> {
                when (e.field) {
                    "number" -> displayFieldError(verify_account_number_field,
                            getString(R.string.c300_registration_error_number))
                    else -> showSnackbar(getString(R.string.snackBar_failed_validation_data))
                }
            }
            else -> showSnackbar(DialogUtils.getErrorMessage(context, e))
        }
    }

    companion object {

        const val EXTRA_PROVIDER_INFO = "provider_info"

        /**
         * Stores the provider info under EXTRA_PROVIDER_INFO, which onAttach reads. Fragment
         * arguments are kept when the fragment is recreated, so injection works again after
         * recreation.
         */
        fun create(serviceProviderInfo: ExternalServiceProviderInfo): RegisterC300Fragment {
            return RegisterC300Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PROVIDER_INFO, serviceProviderInfo)
                }
            }
        }
    }
}
