/*
 * Rejects a date field whose value is not strictly later than now, but only when the attribute
 * options enable fromNow; an empty field passes.
 */
package org.zalvelix.smartbc.field.validator;

import java.util.Date;

import org.zalvelix.smartbc.field.DateField;

import ru.sbcs.prodom.R;

public class FutureDateFieldValueValidator extends AbstractFieldValueValidator<Date, DateField, IFieldValueValidationCallbacks> {
    @Override
    protected boolean isValidInternal(DateField field) {
        // Short-circuit order means options are read only after hasOptions and the value only
        // after hasValue. Because the test is <=, a value equal to now in milliseconds fails.
        if (field.hasValue() && field.getAttribute().hasOptions() && field.getAttribute().getOptions().hasFromNow() &&
                field.getAttribute().getOptions().getFromNow() && field.getValue().getTime() <= System.currentTimeMillis()) {
            if (callbacks != null) {
                callbacks.onError(R.string.error_field_future_date);
            }
            return false;
        }

        return true;
    }
}
