/*
 * Integer field with optional min and max bounds; its setters refuse a min above the max, and its
 * range checks treat both bounds as inclusive.
 */
package org.zalvelix.smartbc.field;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public class IntegerField extends AbstractBoundedField<Integer> {

    public IntegerField(IssueTypeAttribute attribute) {
        super(attribute);
    }

    @Override
    public String getValueAsUiString() {
        // With no value, an editable field shows an empty box while a read-only one shows 0; a
        // value of 7 shows as 7 either way.
        String defaultValue = isEditable() ? "" : "0";
        return hasValue() ? String.valueOf(getValue()) : defaultValue;
    }

    @Override
    public Object getValueAsSrvObject() {
        return getValue();
    }

    @Override
    public String getValueAsHashString() {
        // A missing value gives the text null, which String.valueOf produces for a null reference.
        return String.valueOf(getValue());
    }

    /**
     * Rejects a min above an already defined max while allowing equal bounds: min 5 with max 5
     * passes, min 6 with max 5 throws.
     */
    public void setMinValue(Integer minValue) {
        if (isMaxValueDefined()) {
            if (minValue > maxValue) {
                throw new IllegalArgumentException("min value should be less then max: min=" + minValue + "; max=" + String.valueOf(maxValue));
            }
        }
        this.minValue = minValue;
    }

    public void setMaxValue(Integer maxValue) {
        if (isMinValueDefined()) {
            if (maxValue < minValue) {
                throw new IllegalArgumentException("max value should be bigger then min: min=" + String.valueOf(minValue) + "; max=" + maxValue);
            }
        }
        this.maxValue = maxValue;
    }

    @Override
    protected boolean isOutOfMin(Integer value) {
        // Strict comparisons keep both bounds inclusive: with min 1, a value of 1 is in range and
        // 0 is out.
        return isMinValueDefined() && value < getMinValue();
    }

    @Override
    protected boolean isOutOfMax(Integer value) {
        return isMaxValueDefined() && value > getMaxValue();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IntegerField{");
        sb.append("minValue=").append(minValue);
        sb.append(", maxValue=").append(maxValue);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
