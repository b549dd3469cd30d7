/*
 * Base for validators that check a field's value alone. The final isValid first clears any shown
 * error through the callbacks, if set, then runs the subclass check.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.smartbc.field.Field;

abstract class AbstractFieldValueValidator<V, F extends Field<V>, C extends IFieldValueValidationCallbacks>
        implements IFieldValueValidator<V, F, C> {

    /**
     * Null until setCallbacks is called, so every report must be null-guarded.
     */
    protected C callbacks;

    @Override
    public void setCallbacks(C callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final boolean isValid(F field) {
        if (callbacks != null) {
            callbacks.onErrorInvalidated();
        }

        return isValidInternal(field);
    }

    protected abstract boolean isValidInternal(F field);
}
