/*
 * Checks that a string field's whole value matches a pattern and reports a format error if not. A
 * field without a value passes.
 */
package org.zalvelix.smartbc.field.validator;

import java.util.regex.Pattern;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.StringField;

import ru.sbcs.prodom.R;

public class RegexpFieldValueValidator extends AbstractFieldValueValidator<String, StringField, IFieldValueValidationCallbacks> {
    private final Pattern pattern;

    public RegexpFieldValueValidator(Pattern pattern) {
        this.pattern = pattern;
    }

    /**
     * Compiles the pattern once here, so a malformed expression throws PatternSyntaxException at
     * construction rather than during validation.
     */
    public RegexpFieldValueValidator(String regexp) {
        this.pattern = Pattern.compile(regexp);
    }

    @Override
    protected boolean isValidInternal(StringField field) {
        // matches() needs the full value to fit: with pattern \d+, the value 12a fails even though
        // it contains digits.
        if (field.hasValue() && !pattern.matcher(field.getValue()).matches()) {
            Log.i("Field '" + field.getKey() + "' is not valid: Doesn't matches to the regexp");
            if (callbacks != null) {
                callbacks.onError(R.string.error_field_format);
            }
            return false;
        }

        return true;
    }
}
