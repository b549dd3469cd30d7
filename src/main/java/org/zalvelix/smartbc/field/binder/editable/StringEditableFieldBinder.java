/*
 * Binds a string field to a text input. The input type and maximum length are taken from the field
 * itself, and after each edit the full text is copied back into the field.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import org.zalvelix.smartbc.field.StringField;

public class StringEditableFieldBinder extends BaseInputEditableFieldBinder<StringField> {

    public StringEditableFieldBinder(ViewGroup parentView, StringField field, boolean isExpanded) {
        super(parentView, field, isExpanded);
    }

    @Override
    protected int getInputType(StringField field) {
        return field.getInputType();
    }

    @Override
    protected int getMaxLength(StringField field) {
        return field.getMaxLength();
    }

    @Override
    protected TextWatcher getTextWatcher(final StringField field) {
        return new TextWatcher() {
            // Only afterTextChanged acts; the other two callbacks are empty.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including each keystroke, stores the whole current text with true as
                // the second argument. isValid is then called on the field, so validation runs on
                // every change.
                field.setValue(editable.toString(), true);
                field.isValid();
            }
        };
    }
}
