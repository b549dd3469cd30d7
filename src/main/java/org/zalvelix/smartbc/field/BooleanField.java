/*
 * Holds a Boolean value and shows it with configurable labels, "true" and "false" by default; both
 * label setters return the field for chaining.
 */
package org.zalvelix.smartbc.field;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public class BooleanField extends Field<Boolean> {
    private String positiveTextLabel = "true";
    private String negativeTextLabel = "false";

    public BooleanField(IssueTypeAttribute attribute) {
        super(attribute);
    }

    @Override
    public String getValueAsUiString() {
        // A missing value shows as empty text; hasValue() is tested first, so the unboxing of
        // getValue() never meets null.
        return hasValue() ? getValue() ? positiveTextLabel : negativeTextLabel : "";
    }


    @Override
    public Object getValueAsSrvObject() {
        return getValue();
    }

    @Override
    public String getValueAsHashString() {
        // The labels are ignored here, and a missing value produces the text "null".
        return String.valueOf(getValue());
    }

    public BooleanField setPositiveTextLabel(String positiveTextLabel) {
        this.positiveTextLabel = positiveTextLabel;
        return this;
    }

    public BooleanField setNegativeTextLabel(String negativeTextLabel) {
        this.negativeTextLabel = negativeTextLabel;
        return this;
    }

    @Override
    public String toString() {
        return "BooleanField{} " + super.toString();
    }
}
