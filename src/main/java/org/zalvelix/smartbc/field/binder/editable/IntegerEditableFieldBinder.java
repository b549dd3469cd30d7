/*
 * Binds an integer field to a numeric text input. After each edit it strips every non-digit from
 * the text and stores the parsed number, or null when no digit remains.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;

import org.zalvelix.smartbc.field.IntegerField;
import org.zalvelix.smartbc.util.StringUtils;

public class IntegerEditableFieldBinder extends BaseInputEditableFieldBinder<IntegerField> {

    public IntegerEditableFieldBinder(@NonNull ViewGroup parentView, @NonNull IntegerField field, boolean isFieldForResultView) {
        super(parentView, field, isFieldForResultView);
    }

    @Override
    protected int getInputType(IntegerField field) {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected TextWatcher getTextWatcher(IntegerField field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ASCII digits reach the parser, so text like "1 2" is stored as 12 while the
                // displayed text stays unchanged.
                String input = s.toString().replaceAll("\\D", "");
                Integer value;
                try {
                    // Once only digits remain, parsing fails only on overflow. For example,
                    // "2147483648" exceeds the int maximum, so its last character is deleted;
                    // Android calls the watcher again and 214748364 is stored.
                    value = StringUtils.isEmpty(input) ? null : Integer.valueOf(input);
                } catch (NumberFormatException e) {
                    // drop the last entered character when the number can't be parsed
                    s.delete(s.length() - 1, s.length());
                    return;
                }
                field.setValue(value, true);
                field.isValid();
            }
        };
    }

}
