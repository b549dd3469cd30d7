/*
 * Shows a boolean field through the simple read-only row, only recolouring the title with the
 * read-only description colour after the base has set its text and visibility.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.view.ViewGroup;

import org.zalvelix.smartbc.field.BooleanField;

import ru.sbcs.prodom.R;

public class CheckboxReadonlyFieldBinder extends SimpleReadonlyFieldBinder<BooleanField> {

    public CheckboxReadonlyFieldBinder(ViewGroup parent, BooleanField field, boolean simpleLayout) {
        super(parent, field, simpleLayout);
    }

    @Override
    protected void displayTitle(BooleanField field) {
        super.displayTitle(field);
        titleTextView.setTextColor(getContext().getResources().getColor(R.color.txt_color_field_readonly_description));
    }
}
