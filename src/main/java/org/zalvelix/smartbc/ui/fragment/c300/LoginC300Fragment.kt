/*
 * Runs the sign-in screen for an external service provider, collecting an email and password and
 * handing actions to an injected presenter. `create` packs the provider info, the optional
 * credentials and a login type into arguments. `onAttach` reads them and builds the presenter's
 * dependency graph with a network module for the provider's base URL. `onActivityCreated` then
 * binds the host activity as callback and either initialises or restores presenter state. The
 * `LoginC300View` overrides expose field values, validation, progress and error display so the
 * login flow can be driven through that interface.
 */
package org.zalvelix.smartbc.ui.fragment.c300

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import javax.inject.Inject

import org.zalvelix.common.exception.UnauthorizedC300ApiException
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.c300.callback.LoginC300Callback
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Module
import org.zalvelix.smartbc.ui.fragment.c300.presenter.LoginC300Presenter
import org.zalvelix.smartbc.ui.fragment.c300.view.LoginC300View
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.util.UIUtils

import ru.sbcs.prodom.R

class LoginC300Fragment : AbstractSmbcFragment(), LoginC300View {

    companion object {
        private val BUNDLE_EXTERNAL_SERVICE_PROVIDER_INFO_KEY = "provider_info"

        private val ARGUMENT_EMAIL = "account_email"
        private val ARGUMENT_PWD = "account_pwd"
        private val ARGUMENT_LOGIN_TYPE = "login_type"

        /**
         * Email and password may be null and are stored as-is; the login type is read back later
         * with 1 as its fallback.
         */
        fun create(serviceProviderInfo: ExternalServiceProviderInfo, accountEmail: String?, accountPwd: String?, loginType: Int): LoginC300Fragment {
            val fragment = LoginC300Fragment()
            val args = Bundle()
            args.putString(ARGUMENT_EMAIL, accountEmail)
            args.putString(ARGUMENT_PWD, accountPwd)
            args.putInt(ARGUMENT_LOGIN_TYPE, loginType)
            args.putParcelable(BUNDLE_EXTERNAL_SERVICE_PROVIDER_INFO_KEY, serviceProviderInfo)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Set only in `onAttach` when arguments exist, so a fragment not built through `create` leaves
     * this and the presenter unassigned.
     */
    lateinit var serviceProviderInfo: ExternalServiceProviderInfo

    /**
     * Stays 0 until `onActivityCreated` resolves the focused-icon color, which must happen before
     * `initUI` tints the icons with it.
     */
    private var iconColorFilter: Int = 0
    @Inject lateinit var presenter: LoginC300Presenter
    private var progressDialog: Dialog? = null

    /**
     * Injection runs before `super.onAttach`, so the presenter is available by the time any later
     * lifecycle callback touches it.
     */
    override fun onAttach(context: Context) {
        val args = getArguments()
        if (args != null) {
            // The provider's `baseUrl` feeds `ExternalNetworkModule`, so requests made through
            // this graph go to that provider.
            serviceProviderInfo = args.getParcelable(BUNDLE_EXTERNAL_SERVICE_PROVIDER_INFO_KEY)
            App.getUserComponent()
                    .plus(LoginC300Module(this),
                            ExternalNetworkModule(serviceProviderInfo.baseUrl, false))
                    .inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_c300_signin, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            iconColorFilter = ContextCompat.getColor(it, R.color.icon_mask_field_focused)
        }
        initUI()

        // The host activity must implement the callback, because the presenter reports login
        // results to it; any other host fails fast here.
        if (activity !is LoginC300Callback)
            throw ClassCastException("Must implement LoginC300Callback")

        presenter.setLoginCallback(activity as LoginC300Callback)
        // A fresh start seeds the presenter from arguments, while a recreation lets it rebuild
        // from the saved bundle instead. For example, arguments without a login type yield 1.
        if (savedInstanceState == null) {
            val loginType = this.arguments?.getInt(ARGUMENT_LOGIN_TYPE, 1) ?: 1
            presenter.init(loginType, this.arguments?.getString(ARGUMENT_EMAIL), this.arguments?.getString(ARGUMENT_PWD))
        } else {
            presenter.restoreState(savedInstanceState)
        }
        // The title text depends on the login type the presenter settled on, so it is set only
        // after `init` or `restoreState`.
        val titleV = view!!.findViewById<SmartSpaceTextView>(R.id.signin_text)
        titleV.setText(if (presenter.isDefaultLoginType())
            R.string.c300_signin_title_description_default
        else R.string.c300_signin_title_description_verify)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with `restoreState` in `onActivityCreated`; the presenter writes its own state
        // into the same bundle.
        presenter.saveState(outState)
    }

    private fun initUI() {
        initRawInputField(view!!.findViewById(R.id.signin_email_field), R.drawable.ic_email_vector, R.string.c300_signin_email_description, R.string.hint_email, null)
        // This runs after `initRawInputField`, which sets the DONE action on every field, so the
        // email field ends up with NEXT and moves focus on to the password.
        view!!.findViewById<View>(R.id.signin_email_field)
                .findViewById<SmartSpaceEditText>(R.id.edit_text_view)
                .imeOptions = EditorInfo.IME_ACTION_NEXT
        initRawInputField(view!!.findViewById(R.id.signin_password_field), R.drawable.ic_password, R.string.c300_signin_password_description, R.string.hint_password, null)
        // Only the email field gets the clear button; the password field keeps its plain
        // behaviour.
        view!!.findViewById<View>(R.id.signin_email_field).findViewById<SmartSpaceEditText>(R.id.edit_text_view).setupClearButtonWithAction()

        view!!.findViewById<SmartSpaceTextView>(R.id.apply_button).setText(R.string.btn_add)
        view!!.findViewById<SmartSpaceTextView>(R.id.apply_button).setOnClickListener { v -> presenter.onApplyButtonClicked() }
    }

    /**
     * Tints and sets the icon, fills the text and hint, and shows the description line. Any later
     * edit clears a shown error and brings the description back via `displayFieldError`.
     */
    private fun initRawInputField(v: View, iconResId: Int, descriptionResId: Int, hintResId: Int, value: String?) {
        v.findViewById<ImageView>(R.id.icon_view).setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
        v.findViewById<ImageView>(R.id.icon_view).setImageResource(iconResId)
        v.findViewById<SmartSpaceEditText>(R.id.edit_text_view).setText(value)
        v.findViewById<SmartSpaceEditText>(R.id.edit_text_view).setHint(hintResId)
        UIUtils.setMultilineImeAction(v.findViewById<SmartSpaceEditText>(R.id.edit_text_view), EditorInfo.IME_ACTION_DONE)

        v.findViewById<SmartSpaceTextView>(R.id.description_text_view).text = getString(descriptionResId)
        v.findViewById<SmartSpaceTextView>(R.id.description_text_view).visibility = View.VISIBLE

        v.findViewById<SmartSpaceEditText>(R.id.edit_text_view).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                displayFieldError(v, null)
            }
        })
    }

    /**
     * Shows a clear drawable on the right while the field has text, and treats a finger lift
     * inside the right compound padding as a clear. For example, with width 300 and compound
     * padding right 48, a lift at x ≥ 252 empties the text.
     */
    fun EditText.setupClearButtonWithAction() {

        addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(editable: Editable?) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, if (editable!= null && editable.length > 0) R.drawable.ic_clear_field else 0, 0)
            }
        })

        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes only the clearing tap; every other event returns false
                // so normal cursor and focus handling still happen.
                if (event.action == MotionEvent.ACTION_UP) {
                    // a tap on the clear drawable at the right edge empties the field
                    if (text.length > 0 && event.getX() >= (getWidth() - getCompoundPaddingRight())) {
                        setText("")
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun setEmailField(value: String?) {
        view!!.findViewById<View>(R.id.signin_email_field)
                .findViewById<SmartSpaceEditText>(R.id.edit_text_view).setText(value)
    }

    override fun setPasswordField(value: String?) {
        view!!.findViewById<View>(R.id.signin_password_field)
                .findViewById<SmartSpaceEditText>(R.id.edit_text_view).setText(value)
    }

    /**
     * Both fields are checked without stopping at the first failure, so two empty fields show both
     * errors at once.
     */
    override fun isFieldsValid(): Boolean {
        var valid = true

        if (getEmail().isNullOrEmpty()) {
            valid = false
            displayFieldError(view!!.findViewById(R.id.signin_email_field), getString(R.string.error_field_mandatory))
        }
        if (getPassword().isNullOrEmpty()) {
            valid = false
            displayFieldError(view!!.findViewById(R.id.signin_password_field), getString(R.string.error_field_mandatory))
        }
        return valid
    }

    /**
     * The raw text is returned untrimmed, so a whitespace-only entry counts as non-empty in
     * `isFieldsValid`.
     */
    override fun getEmail() = view!!.findViewById<View>(R.id.signin_email_field)
            .findViewById<SmartSpaceEditText>(R.id.edit_text_view)
            .text?.toString()

    override fun getPassword() = view!!.findViewById<View>(R.id.signin_password_field)
            .findViewById<SmartSpaceEditText>(R.id.edit_text_view)
            .text?.toString()

    /**
     * A null or empty message removes the error and shows the description line again. Any other
     * message is shown in the layout's error slot with the app typeface span, and the description
     * is hidden so the two never appear together.
     */
    internal fun displayFieldError(v: View, errorMsg: String?) {
        if (TextUtils.isEmpty(errorMsg)) {
            v.findViewById<TextInputLayout>(R.id.text_input_layout).error = null
            v.findViewById<TextInputLayout>(R.id.text_input_layout).isErrorEnabled = false
            v.findViewById<SmartSpaceTextView>(R.id.description_text_view).visibility = View.VISIBLE
        } else {
            val spannableString = SpannableString(errorMsg)
            spannableString.setSpan(MercuryTypeFace.MercuryRegularTypefaceSpan(v.context), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            v.findViewById<TextInputLayout>(R.id.text_input_layout).error = spannableString
            v.findViewById<TextInputLayout>(R.id.text_input_layout).isErrorEnabled = true
            v.findViewById<SmartSpaceTextView>(R.id.description_text_view).visibility = View.GONE
        }
    }

    override fun showProgress() {
        // The current dialog is passed in and the returned one kept, so `hideProgress` dismisses
        // whatever `DialogUtils` handed back.
        progressDialog = DialogUtils.showProgress(context, progressDialog, getString(R.string.waiting))
    }

    override fun hideProgress() {
        DialogUtils.dismissProgress(context, progressDialog)
    }

    override fun displayRequestError(e: Exception) {
        // An unauthorized response gets a dedicated sign-in message; all other exceptions are
        // turned into text by `DialogUtils.getErrorMessage`.
        if (e is UnauthorizedC300ApiException) {
            showSnackbar(getString(R.string.c300_signin_auth_error))
        } else {
            showSnackbar(DialogUtils.getErrorMessage(context, e))
        }
    }

    /**
     * Returns the provider read from arguments in `onAttach`; calling it before then hits the
     * uninitialised `lateinit` property.
     */
    override fun getExternalServiceProviderInfo(): ExternalServiceProviderInfo {
        return serviceProviderInfo;
    }
}
