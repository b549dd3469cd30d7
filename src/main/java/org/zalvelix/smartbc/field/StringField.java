/*
 * Holds a text value for an issue-type attribute along with the hints a view needs to edit it: an
 * optional regular expression, an input type, a paint flag, a maximum length and an
 * action-navigator flag. A value counts as present only when StringUtils.isEmpty rejects it, and
 * each value accessor branches on that check. The setters return the same instance, so a field can
 * be configured in one chained expression after construction.
 */
package org.zalvelix.smartbc.field;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;

import com.google.common.base.Objects;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.util.StringUtils;

public class StringField extends Field<String> {
    private String regexp;
    /**
     * Starts as plain text input, and setInputType replaces the whole value rather than adding
     * flags to it.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private int paintFlag = -1;
    private int maxLength = -1;
    private boolean actionNavigator = false;

    public StringField(@NonNull IssueTypeAttribute issueTypeAttribute) {
        super(issueTypeAttribute);
    }

    @Override public boolean hasValue() {
        return !StringUtils.isEmpty(getValue());
    }

    @NonNull @Override public String getValueAsUiString() {
        // An absent value becomes the empty string here but null in the server and hash forms
        // below, so this method never returns null.
        return hasValue() ? getValue() : "";
    }

    @Nullable @Override public Object getValueAsSrvObject() {
        return hasValue() ? getValue() : null;
    }

    @Nullable @Override public String getValueAsHashString() {
        return hasValue() ? getValue() : null;
    }

    public StringField setRegexp(String regexp) {
        this.regexp = regexp;
        return this;
    }

    public StringField setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /** {@link android.graphics.Paint} */
    public StringField setPaintFlag(int paintFlag) {
        this.paintFlag = paintFlag;
        return this;
    }

    public StringField setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public StringField setActionNavigator(boolean actionNavigator) {
        this.actionNavigator = actionNavigator;
        return this;
    }

    public boolean isActionNavigator() {
        return actionNavigator;
    }

    public String getRegexp() {
        return regexp;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getPaintFlag() {
        return paintFlag;
    }

    public boolean isRegexpDefined() {
        // Uses the same emptiness test as hasValue, so an empty pattern counts as not defined.
        return !StringUtils.isEmpty(regexp);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        StringField that = (StringField) o;
        // Only inputType, maxLength and regexp are added to the parent's equality, so two fields
        // that differ only in paintFlag or actionNavigator compare equal, and hashCode uses the
        // same three values.
        return inputType == that.inputType
                && maxLength == that.maxLength
                && Objects.equal(regexp, that.regexp);
    }

    @Override public int hashCode() {
        return Objects.hashCode(super.hashCode(), regexp, inputType, maxLength);
    }

    @Override public String toString() {
        return "StringField{"
                + "regexp='" + regexp + '\''
                + ", inputType=" + inputType
                + ", maxLength=" + maxLength
                + "} " + super.toString();
    }
}
