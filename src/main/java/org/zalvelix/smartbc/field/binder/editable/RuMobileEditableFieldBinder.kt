/*
 * Supplies the edit field's text watcher. On every change reported by the mask listener it ignores
 * maskFilled and extractedValue, rereads the whole view text, keeps only '+' and digits, and
 * stores the result into the field before calling isValid.
 */
package org.zalvelix.smartbc.field.binder.editable

import android.text.TextWatcher
import android.view.ViewGroup
import com.redmadrobot.inputmask.MaskedTextChangedListener
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.field.StringField
import org.zalvelix.smartbc.ui.widget.RuMobileTextWatcher

class RuMobileEditableFieldBinder(parent: ViewGroup, field: StringField, required: Boolean)
    : StringEditableFieldBinder(parent, field, required) {

    override fun getTextWatcher(field: StringField): TextWatcher {
        val listenerA= object: MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                val s = editTextView.text.toString()

                // For example, "+7 (912) 345-67-89" becomes "+79123456789", which is exactly 12
                // characters; any longer result is cut to its first 12.
                var newValue = s.trim().replace("[^+0-9]".toRegex(), "")
                if (newValue.length > 12) {
                    newValue = newValue.substring(0, 12)
                }
                Log.d("newValue $newValue")
                field.setValue(newValue, true)
                field.isValid()
            }
        }
        return RuMobileTextWatcher(editTextView, listenerA)
    }
}
