/*
 * Checks a bounded field against its limits. It logs the broken limit and reports it, passing the
 * limit value as the message argument.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.AbstractBoundedField;

import ru.sbcs.prodom.R;

public class OutOfBoundsFieldValueValidator<V> extends AbstractFieldValueValidator<V, AbstractBoundedField<V>, IFieldValueValidationCallbacks> {

    @Override
    protected boolean isValidInternal(AbstractBoundedField<V> field) {
        // Min is tested first, so a value that breaks both limits reports only the min error.
        if (field.isOutOfMin()) {
            Log.i("Field '" + field.getKey() + "' is not valid: Value is out of min: value=" + field.getValue() + "; min=" + field.getMinValue());
            if (callbacks != null) {
                // The limit value fills the format argument of the error string.
                callbacks.onError(R.string.error_field_out_of_min, field.getMinValue());
            }
            return false;
        } else if (field.isOutOfMax()) {
            Log.i("Field '" + field.getKey() + "' is not valid: Value is out of max: value=" + field.getValue() + "; max=" + field.getMaxValue());
            if (callbacks != null) {
                callbacks.onError(R.string.error_field_out_of_max, field.getMaxValue());
            }
            return false;
        }

        return true;
    }
}
