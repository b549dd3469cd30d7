/*
 * Collects a mobile number and sends the user on to one of two screens: the SMS-code screen, only
 * when the number passes validate, or the password sign-in screen, with no check at all. The
 * fragment fills a shared field layout (toolbar, edit text, icon, description, buttons) by looking
 * up views through ids from the org.zalvelix.smartbc R class. The typed number survives view
 * recreation in the mobile field: it is captured in onSaveInstanceState and onDestroyView and
 * written back in onViewStateRestored.
 */
package org.zalvelix.prodom.ui.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.zalvelix.smartbc.ui.Extras
import org.zalvelix.smartbc.ui.fragment.AbstractAccountFragment
import org.zalvelix.smartbc.ui.fragment.AbstractFragment
import org.zalvelix.smartbc.ui.fragment.SignInFragment
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.RuMobileTextWatcher
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import ru.sbcs.prodom.R

class SignInProdomFragment : Fragment() {
    /**
     * Last captured text of the number field, null until a save or view teardown fills it. Because
     * onViewStateRestored reads the bundle only while this is null, a value kept across a
     * back-stack return wins over the saved bundle.
     */
    private var mobile: String? = null

    /**
     * The cast runs on first use and throws ClassCastException if the host activity doesn't
     * implement ToolbarFragmentActivityView; lazy then caches that first host.
     */
    private val toolbarFragmentActivityView: ToolbarFragmentActivityView by lazy {
        activity as ToolbarFragmentActivityView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prodom_sign_in, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup Toolbar
        toolbarFragmentActivityView.setSupportActionBar(requireView().findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))
        val editText = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view)
        editText.setHint(R.string.hint_mobile)
        editText.addTextChangedListener(RuMobileTextWatcher(editText, null))

        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.description_text_view).apply {
            setText(R.string.error_field_mobile)
            visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon_view).apply {
            setImageResource(R.drawable.ic_phone_vector)
            setColorFilter(ContextCompat.getColor(context, R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN)
        }

        requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout).apply {
            setTypeface(MercuryTypeFace.createRegular(this@SignInProdomFragment.context))
        }

        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_next).apply {
            setOnClickListener {
                // Moves on only after validation; the raw field text is passed, not the
                // country-code-prefixed value that validate checked.
                if (validate()) {
                    val editText = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view)
                    val smsCodeProdomFragment = SmsCodeProdomFragment.create(editText.text.toString())
                    toolbarFragmentActivityView.replaceFragment(smsCodeProdomFragment)
                }

            }
        }

        // The password path skips validation and forwards whatever the field holds, empty text
        // included, with false as the second argument.
        requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_has_pwd).apply {
            setOnClickListener {
                val editText = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view)
                val signInFragment = SignInFragment.createInstance(editText.text.toString(), false)
                toolbarFragmentActivityView.replaceFragment(signInFragment)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Empties the field; onViewStateRestored runs after this callback and writes mobile into
        // it, so the field ends up showing mobile, or nothing while mobile is null.
        requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).setText(null as CharSequence?)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to the saved bundle only when no value was captured in memory, e.g. after
        // process recreation.
        if (mobile == null) {
            mobile = savedInstanceState?.getString("org.zalvelix.EXTRA_MOBILE")
        }
        requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).setText(mobile)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after the view is gone (fragment on the back stack); then
        // the value captured in onDestroyView is saved instead.
        if (view?.findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view) != null) {
            mobile = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).text.toString()
        }
        outState.putString("org.zalvelix.EXTRA_MOBILE", mobile)
    }

    override fun onDestroyView() {
        // Captured before super while the view still exists, so a return from the back stack can
        // restore the number.
        mobile = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view).text.toString()
        super.onDestroyView()
    }

    /**
     * Clears the previous error first, so a stale message never outlives a corrected entry; the
     * first failing check decides which error is shown.
     */
    private fun validate(): Boolean {
        requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout).error = null
        requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout).isErrorEnabled = false

        val requestMobileEditText = requireView().findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.edit_text_view)

        // Both checks run on the trimmed text after the country code is prepended; this local
        // shadows the mobile field, which stays untouched.
        val mobile = AbstractAccountFragment.prependMobileCountryCodeTo(requestMobileEditText.text.toString().trim())
        var validationSuccess: Boolean = true

        // Mobile Field
        if (mobile.isEmpty()) {
            // Mandatory-field error when the prefixed value is empty.
            AbstractFragment.setErrorTo(context, requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout), R.string.error_field_mandatory)
            validationSuccess = false
        } else if (!Extras.MOBILE_PATTERN.matcher(mobile).matches()) {
            // Format error when the prefixed value does not fully match MOBILE_PATTERN.
            AbstractFragment.setErrorTo(context, requireView().findViewById<TextInputLayout>(org.zalvelix.smartbc.R.id.text_input_layout), R.string.error_field_format)
            validationSuccess = false
        }

        // The description is hidden while an error is shown and shown again on success, so the two
        // never appear together.
        if (!validationSuccess) {
            requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.description_text_view).visibility = View.GONE
        } else {
            requireView().findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.description_text_view).visibility = View.VISIBLE
        }

        return validationSuccess
    }
}

/**
 * Throws NullPointerException when no view exists, i.e. before onCreateView or after
 * onDestroyView.
 */
private fun SignInProdomFragment.requireView(): View = view!!
