/*
 * Adds optional lower and upper limits to a field value; subclasses decide how a value compares
 * with each limit, and the public checks apply that to the current value. A null limit means that
 * side has no limit. Without a value, both public checks return false.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Objects;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public abstract class AbstractBoundedField<V> extends Field<V> {
    protected V minValue;
    protected V maxValue;

    public AbstractBoundedField(IssueTypeAttribute attribute) {
        super(attribute);
    }

    public V getMinValue() {
        return minValue;
    }

    public V getMaxValue() {
        return maxValue;
    }

    public boolean isOutOfMin() {
        return hasValue() && isOutOfMin(getValue());
    }

    public boolean isOutOfMax() {
        return hasValue() && isOutOfMax(getValue());
    }

    protected boolean isMinValueDefined() {
        return minValue != null;
    }

    protected boolean isMaxValueDefined() {
        return maxValue != null;
    }

    /**
     * Called only with a non-null value, because the public wrappers test hasValue() first.
     */
    protected abstract boolean isOutOfMax(V value);

    protected abstract boolean isOutOfMin(V value);

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        // Equality adds both limits to the base comparison, so two fields with the same value but
        // different limits are unequal.
        if (!super.equals(other)) return false;
        AbstractBoundedField<?> that = (AbstractBoundedField<?>) other;
        return Objects.equal(minValue, that.minValue) &&
                Objects.equal(maxValue, that.maxValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), minValue, maxValue);
    }
}
