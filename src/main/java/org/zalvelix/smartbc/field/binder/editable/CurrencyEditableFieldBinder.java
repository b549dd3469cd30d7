/*
 * Binds a decimal field to a numeric text input that accepts a decimal point. After every edit it
 * parses the text and stores it on the field as a BigDecimal, or null when the text is blank. The
 * watcher remembers where the latest edit landed, so text that fails to parse loses exactly that
 * insertion.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;

import java.math.BigDecimal;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.DecimalField;
import org.zalvelix.smartbc.util.StringUtils;

public class CurrencyEditableFieldBinder extends BaseInputEditableFieldBinder<DecimalField> {

    public CurrencyEditableFieldBinder(@NonNull ViewGroup parentView, @NonNull DecimalField field, boolean isFieldForResultView) {
        super(parentView, field, isFieldForResultView);
    }

    @Override
    protected int getInputType(DecimalField field) {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    @Override
    protected TextWatcher getTextWatcher(DecimalField field) {
        return new TextWatcher() {
            // Start and length of the text inserted by the most recent edit, recorded in
            // onTextChanged and read by afterTextChanged; a pure deletion leaves the count at
            // zero.
            private int changeStart;
            private int changeCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                BigDecimal value;
                try {
                    // Trimmed text is parsed through a double, so "0.10" is stored as 0.1, while
                    // text such as "." or "1.2." throws.
                    value = StringUtils.isEmpty(input) ? null : BigDecimal.valueOf(Double.valueOf(input));
                } catch (NumberFormatException e) {
                    // drop the last entered character when the input can't be parsed
                    Log.e("Error has occurred while input into IntegerEditable field: ", e);
                    // For "1.2." typed at the end, start 3 and count 1 delete just the second
                    // point. Android then calls this watcher again on "1.2", which parses and is
                    // stored.
                    if (changeCount > 0 && changeStart + changeCount <= s.length()) {
                        s.delete(changeStart, changeStart + changeCount);
                    } else {
                        s.delete(s.length() - 1, s.length());
                    }
                    return;
                }
                field.setValue(value, true);
                field.isValid();
            }
        };
    }
}
