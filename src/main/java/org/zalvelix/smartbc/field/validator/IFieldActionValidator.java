/*
 * Contract for checking a field against an issue action type, with optional error callbacks.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.field.Field;

public interface IFieldActionValidator<V, F extends Field<V>, C extends IFieldActionValidationCallbacks> {
    boolean isValidFor(F field, IssueTypeAttribute.Action.ActionType actionType);

    void setCallbacks(C callbacks);
}
