/*
 * Shows a bottom-sheet dialog with one text field and an optional title, and hands a non-empty
 * entry to a ButtonPickerCallback. newInstance puts the title and prefill text into the arguments
 * and the callback into a field, and onCreateDialog builds the view from them. Pressing Done
 * routes the text through onInputFilled, which either reports it and dismisses or shows an error;
 * onDismiss then drops the callback.
 */
package org.zalvelix.smartbc.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.TextInputLayout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.AndroidUtils

import ru.sbcs.prodom.R

class InputBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Kept only in this instance, not in the arguments, so a fragment recreated by the system has
     * no callback and a filled input then just dismisses.
     */
    private var pickerCallback: ButtonPickerCallback? = null
    interface ButtonPickerCallback {
        fun onDoneClicked(value: String)
    }

    private var validationField: SmartSpaceEditText? = null
    private var textInput: TextInputLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(activity!!, R.style.AppTheme_Dialog_BottomInput)
        dialog.setContentView(R.layout.layout_dialog_text_input)
        validationField = dialog.findViewById<SmartSpaceEditText>(org.zalvelix.smartbc.R.id.validation_field)
        textInput = dialog.findViewById<TextInputLayout>(R.id.text_input_layout)
        val title = dialog.findViewById<SmartSpaceTextView>(R.id.title_text_view)

        // Runs once, 100 ms after the dialog is built; the activity check skips the keyboard if
        // the fragment has been detached by then.
        Handler().postDelayed({
            activity?.let { AndroidUtils.showKeyboard(it, validationField) }
            this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
       }, 100)

        val args = arguments
        if (args != null) {
            val titleText = args.getString("org.zalvelix.extras.EXTRA_TITLE")
            val verify = args.getString("org.zalvelix.extras.verifyText")
            // An empty or missing title hides the title view; a non-empty verify text prefills the
            // field.
            if (!TextUtils.isEmpty(titleText)) {
                 if(title!=null){
                     title.setText(titleText)
                 }
            } else {
                if(title!=null) {
                    title.visibility = View.GONE
                }
            }
            if (!TextUtils.isEmpty(verify)) {
                validationField?.setText(verify)
            }
        }

        // The back key inside the field closes the whole dialog; Done returns false here, so
        // submission is left to the editor action listener below.
        validationField?.setEditTextCallBack(object : SmartSpaceEditText.OnEditTextCallback {
            override fun onBackKeyBoard(): Boolean {
                dismiss()
                return true
            }

            override fun onDoneKeyBoard(): Boolean {
                return false
            }
        })

        // Only IME_ACTION_DONE submits, but the listener returns true for every action, so no
        // editor action reaches default handling.
        validationField?.setOnEditorActionListener { textView, actionId, keyEvent ->
            val validationField = validationField
            val text = validationField?.text.toString()
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                onInputFilled(text)
            }
            true
        }
        return dialog

    }

    /**
     * Empty input keeps the dialog open with the mandatory-field error; any non-empty text, even
     * only spaces, is reported and the dialog closes.
     */
    private fun onInputFilled(phone: String) {
        if (!TextUtils.isEmpty(phone)) {
            pickerCallback?.onDoneClicked(phone)
            dismiss()
        } else {
            displayFieldError(textInput!!, getString(R.string.error_field_mandatory_shot))
        }
    }

    /**
     * A null or empty message clears and disables the error; otherwise the whole message is styled
     * with the regular Mercury typeface span.
     */
    private fun displayFieldError(textInput: TextInputLayout, message: String?) {
        if (message.isNullOrEmpty()) {
            textInput.setError(null)
            textInput.isErrorEnabled = false
        } else {
            val builder = SpannableString(message)
            builder.setSpan(MercuryTypeFace.MercuryRegularTypefaceSpan(context), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textInput.setError(builder)
            textInput.isErrorEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        pickerCallback = null
    }

    companion object {

        fun newInstance (callback: ButtonPickerCallback, title:String, verifyTex: String?) :InputBottomSheetFragment {
            val args = Bundle()
            args.putString("org.zalvelix.extras.EXTRA_TITLE", title)
            args.putString("org.zalvelix.extras.verifyText", verifyTex)
            var instance = InputBottomSheetFragment()
            instance.arguments = args
            instance.pickerCallback =callback
            return instance
        }
    }
}
