/*
 * Fails a field that has no value when its attribute marks it as required for the given action
 * type, and reports a mandatory-field error.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.Field;

import ru.sbcs.prodom.R;

public class RequirementFieldActionValidator extends AbstractFieldActionValidator {

    @Override
    protected boolean isValidInternal(Field field, IssueTypeAttribute.Action.ActionType actionType) {
        // Fields not required for this action pass even when they are empty.
        if (field.getAttribute().isRequiredFor(actionType) && !field.hasValue()) {
            Log.i("Field '" + field.getKey() + "' is not valid: " + "Mandatory & hasn't value");
            if (callbacks != null) {
                callbacks.onError(R.string.error_field_mandatory);
            }
            return false;
        }

        return true;
    }
}
