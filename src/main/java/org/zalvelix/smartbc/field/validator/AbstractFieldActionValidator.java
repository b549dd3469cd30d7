/*
 * Base for validators that check a field against an issue action. The public entry first clears
 * any earlier error through the optional callbacks, then hands the actual check to the subclass.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.field.Field;

abstract class AbstractFieldActionValidator<V, F extends Field<V>, C extends IFieldActionValidationCallbacks>
        implements IFieldActionValidator<V, F, C> {

    /**
     * May stay null; subclasses must null-check it before reporting.
     */
    protected C callbacks;

    @Override
    public void setCallbacks(C callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Final so every subclass keeps the clear-then-check order, which clears a stale error even
     * when the field now passes.
     */
    @Override
    public final boolean isValidFor(F field, IssueTypeAttribute.Action.ActionType actionType) {
        if (callbacks != null) {
            callbacks.onErrorInvalidated();
        }

        return isValidInternal(field, actionType);
    }

    protected abstract boolean isValidInternal(F field, IssueTypeAttribute.Action.ActionType actionType);
}
