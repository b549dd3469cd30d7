/*
 * Contract for checking a field's value, with optional error callbacks.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.smartbc.field.Field;

public interface IFieldValueValidator<V, F extends Field<V>, C extends IFieldValueValidationCallbacks> {
    boolean isValid(F field);

    void setCallbacks(C callbacks);
}
