/*
 * Formats a phone field with a +7 mask and turns a lone first digit 8 into 7 before the mask
 * handles it.
 */
package org.zalvelix.smartbc.ui.widget

import android.widget.EditText

import com.redmadrobot.inputmask.MaskedTextChangedListener

import org.zalvelix.common.utils.Log

class RuMobileTextWatcher(field: EditText, listener: MaskedTextChangedListener.ValueListener?) : MaskedTextChangedListener("+7 ([000]) [000]-[00]-[00]", field, listener) {

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        // There is nothing to process when the field is empty and no characters were removed.
        if (text.isEmpty() && before == 0) return

        var processedText = text

        // A leading 8 typed first is treated as the +7 country code
        if (text.length == 1 && text.first() == '8'){
            // The replacement keeps the length at one, so cursorPosition, before and count still
            // fit the text passed on.
            processedText = "7"
        }

        Log.d("processedText $processedText")

        super.onTextChanged(processedText, cursorPosition, before, count)
    }
}
