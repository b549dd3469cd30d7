/*
 * Shows a multi-choice field read-only as one comma-separated line, where the field's value is a
 * list of indices into the attribute's option labels.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.view.ViewGroup;

import com.google.common.base.Strings;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.IntegerArrayField;

import ru.sbcs.prodom.R;

public class CheckboxGroupReadonlyFieldBinder extends SimpleReadonlyFieldBinder<IntegerArrayField> {

    public CheckboxGroupReadonlyFieldBinder(ViewGroup parent, IntegerArrayField field, boolean simpleLayout) {
        super(parent, field, simpleLayout);
    }

    @Override
    protected void onBindView(IntegerArrayField field) {
        // Unlike the simple binder, no description is shown.
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
    }

    @Override
    protected void displayTitle(IntegerArrayField field) {
        super.displayTitle(field);
        titleTextView.setTextColor(getContext().getResources().getColor(R.color.txt_color_field_readonly_description));
    }

    @Override
    protected void displayValue(IntegerArrayField field) {
        if (field.hasValue()) {
            StringBuilder sb = new StringBuilder();
            try {
                for (int i = 0; i < field.getValue().size(); i++) {
                    // Each stored index picks a label, lower-cased; e.g. indices [2, 0] over
                    // labels {"Red","Green","Blue"} give "blue, red", which the next step turns
                    // into "Blue, red".
                    sb.append(field.getAttribute().getValues()[field.getValue().get(i)].toLowerCase());
                    if (i < field.getValue().size() - 1) {
                        sb.append(", ");
                    }
                }
                // Guards setCharAt against an empty builder, which an empty index list would
                // leave.
                if (!Strings.isNullOrEmpty(sb.toString())) {
                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                }
                displayStringValue(sb.toString());
            } catch (IndexOutOfBoundsException e) {
                Log.ec(e);
                displayStringValue(null);
            }
        } else {
            displayStringValue(null);
        }
    }
}
