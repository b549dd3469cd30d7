/*
 * Runs the SMS-code step: requests a code for the mobile number passed in the arguments, lets the
 * user type it, and submits it automatically once the typed length equals the expected code
 * length. The fragment is the view side of a presenter injected in onAttach; the presenter is told
 * to request, resend and send the code, and calls back to set the code length, toggle the resend
 * button and report errors. Injection must finish before onViewCreated, which calls
 * presenter.requestCode right away, and release is called in onDestroyView. Instances come from
 * create, which stores the number under the same extra key the sign-in screen uses.
 */
package org.zalvelix.prodom.ui.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule
import org.zalvelix.prodom.ui.presenter.SmsCodeProdomPresenter
import org.zalvelix.prodom.ui.view.SmsCodeProdomView
import org.zalvelix.smartbc.ui.LinkSmbcMovementMethod
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.util.SystemInformationUtils
import ru.sbcs.prodom.R

class SmsCodeProdomFragment : AbstractSmbcFragment(), SmsCodeProdomView {
    private val toolbarFragmentActivityView: ToolbarFragmentActivityView by lazy {
        activity as ToolbarFragmentActivityView
    }

    /**
     * Expected code length, 4 until the presenter calls setCodeLength; the input filter and the
     * watcher's submit check both read it.
     */
    private var codeLength = 4

    /**
     * Set only by injection in onAttach when the host is SplashActivity or HookActivity; with any
     * other host it stays unset, and the first access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SmsCodeProdomPresenter

    /**
     * Injection runs before super.onAttach, so the presenter is ready before any later lifecycle
     * callback uses it.
     */
    override fun onAttach(context: Context?) {
        val parentActivity = activity
        if (parentActivity is SplashActivity) {
            val activityComponent = parentActivity.activityComponent
            activityComponent.plus(SmsCodeProdomModule(this)).inject(this)
        } else if (parentActivity is HookActivity) {
            val activityComponent = parentActivity.component
            activityComponent.plus(SmsCodeProdomModule(this)).inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prodom_sms_code, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarFragmentActivityView.setSupportActionBar(requireView().findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))

        // Without the mobile argument, neither the UI setup nor the code request happens.
        arguments?.getString("org.zalvelix.EXTRA_MOBILE")?.let { mobile ->
            initUi(mobile)
            presenter.requestCode(mobile)
        }

    }

    private fun initUi(mobile: String) {
        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.title_txt_view).text =
            getString(R.string.prodom_sign_in_sms_title, mobile)

        requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Caps typing at codeLength digits; setCodeLength replaces this filter when the
            // presenter reports another length.
            filters = arrayOf(InputFilter.LengthFilter(codeLength))
            setHint(R.string.prodom_sign_in_sms_hint)
            addTextChangedListener(CodeTextWatcher())
        }

        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.description_text_view).apply {
            setText(R.string.prodom_sign_in_sms_description)
            visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon_view).apply {
            setImageResource(R.drawable.ic_password)
            setColorFilter(ContextCompat.getColor(context, R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN)
        }

        requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout).apply {
            setTypeface(MercuryTypeFace.createRegular(this@SmsCodeProdomFragment.context))
        }

        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_resend).apply {
            setOnClickListener {
                // Resend reuses the number captured when the UI was built.
                presenter.requestCode(mobile)
            }
        }
        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.agreement_txt_view).apply {
            text = SystemInformationUtils.getSmsEulaLinkedText(context)
            movementMethod = LinkSmbcMovementMethod()
            TextViewCompat.setTextAppearance(this, R.style.txt_eula)

        }
    }

    override fun onDestroyView() {
        // Released before super, while the view still exists.
        presenter.release()
        super.onDestroyView()
    }

    override fun showRequestError(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(context, e, R.string.prodom_sign_in_failed_request_sms_code))
    }

    override fun showConfirmError(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(context, e, R.string.prodom_sign_in_failed_send_code))
    }

    /**
     * Example: with 6 the field accepts six digits and the watcher submits on the sixth. Filters
     * act on new input only, so text already longer than the new limit is not trimmed; calling
     * this with no view throws.
     */
    override fun setCodeLength(codeLength: Int) {
        this.codeLength = codeLength
        requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).filters = arrayOf(InputFilter.LengthFilter(codeLength))
    }

    override fun showResendBtn() {
        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_resend).visibility = View.VISIBLE
    }

    override fun hideResendBtn() {
        // INVISIBLE keeps the button's space, so the layout does not shift when it reappears.
        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_resend).visibility = View.INVISIBLE
    }

    inner class CodeTextWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            // Exact equality: with codeLength 4, "123" does nothing and "1234" hides the keyboard
            // and sends; deleting one digit and typing it again sends the code again.
            if (editable.toString().length == codeLength) {
                AndroidUtils.hideKeyboard(requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).context, requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view))
                presenter.sendCode(editable.toString())
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with the number in its arguments, where onViewCreated reads it back.
         */
        fun create(mobile: String): SmsCodeProdomFragment {
            val fragment = SmsCodeProdomFragment()
            val bundle = Bundle()
            bundle.putString("org.zalvelix.EXTRA_MOBILE", mobile)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * Throws NullPointerException when no view exists, i.e. before onCreateView or after
 * onDestroyView.
 */
private fun SmsCodeProdomFragment.requireView(): View = view!!
