/*
 * Shows a single-choice field read-only: its integer value is an index into the attribute's option
 * labels, shown as text under a title recoloured with the read-only description colour.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.view.ViewGroup;
import android.widget.TextView;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.IntegerField;

public class RadioGroupReadonlyFieldBinder extends AbstractReadonlyFieldBinder<IntegerField> {

    private final TextView valueTextView;

    public RadioGroupReadonlyFieldBinder(ViewGroup parent, IntegerField field, boolean simpleLayout) {
        super(parent, ru.sbcs.prodom.R.layout.field_readonly_simple, field, simpleLayout);
        valueTextView = (TextView) view.findViewById(R.id.value_text_view);
    }

    @Override
    protected void onBindView(IntegerField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
        displayDescription(field);
    }

    @Override
    protected void displayTitle(IntegerField field) {
        super.displayTitle(field);
        titleTextView.setTextColor(getContext().getResources().getColor(ru.sbcs.prodom.R.color.txt_color_field_readonly_description));
    }

    @Override
    protected void displayValue(IntegerField field) {
        // Only an index below the label count is shown, e.g. value 2 with three labels shows the
        // third; otherwise setText is not called and the view keeps its current text.
        if (field.hasValue() && field.getValue() < field.getAttribute().getValues().length)
            valueTextView.setText(field.getAttribute().getValues()[field.getValue()]);
    }
}
