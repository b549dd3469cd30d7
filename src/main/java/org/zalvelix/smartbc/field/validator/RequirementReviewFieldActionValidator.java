/*
 * Fails any field without a value, whatever the action type, and reports the same mandatory-field
 * error as the per-action requirement check.
 */
package org.zalvelix.smartbc.field.validator;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.Field;

import ru.sbcs.prodom.R;

public class RequirementReviewFieldActionValidator extends AbstractFieldActionValidator {

    @Override
    protected boolean isValidInternal(Field field, IssueTypeAttribute.Action.ActionType actionType) {
        // actionType is ignored here, unlike in the per-action requirement validator.
        if (!field.hasValue()) {
            Log.i("Field '" + field.getKey() + "' is not valid: " + "Mandatory & hasn't value");
            if (callbacks != null) {
                callbacks.onError(R.string.error_field_mandatory);
            }
            return false;
        }

        return true;
    }
}
