/*
 * Holds a BigDecimal amount with a decimal exponent (2 by default) and limits that must stay
 * ordered when set. The UI form prints the amount with '.' as separator and at most exponent
 * fraction digits. The server and hash forms scale it by 10^exponent into whole minor units, e.g.
 * 12.34 with exponent 2 becomes 1234.
 */
package org.zalvelix.smartbc.field;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public class DecimalField extends AbstractBoundedField<BigDecimal> {

    private String currencyIsoCode = "RUB";
    private int exponent = 2;
    private DecimalFormat decimalFormat;

    public DecimalField(IssueTypeAttribute attribute) {
        super(attribute);
        DecimalFormatSymbols controlOtions = new DecimalFormatSymbols();
        controlOtions.setDecimalSeparator('.');
        // The pattern "#" has no grouping, so large amounts print without thousands separators.
        decimalFormat = new DecimalFormat("#", controlOtions);
    }

    @Override
    public String getValueAsUiString() {
        // With no value, an editable field shows empty text and a read-only field shows "0".
        String result = isEditable() ? "" : "0";
        if (hasValue()) {
            // The one shared format is also changed by getValueAsHashString, so the digit limit
            // must be set again before every UI format.
            decimalFormat.setMaximumFractionDigits(exponent);
            result = decimalFormat.format(getValue());
        }
        return result;
    }

    @Override
    public Object getValueAsSrvObject() {
        // intValue drops any fraction left after scaling, e.g. 12.355 * 100 = 1235.5 becomes 1235.
        return hasValue() ? getValue().multiply(new BigDecimal(Math.pow(10, exponent))).intValue() : null;
    }

    @Override
    public String getValueAsHashString() {
        String result = null;
        if (hasValue()) {
            // Formatting with zero fraction digits rounds half-even, so 1235.5 gives "1236", while
            // the server form gives 1235.
            decimalFormat.setMaximumFractionDigits(0);
            result = decimalFormat.format(getValue().multiply(new BigDecimal(Math.pow(10, exponent))));
        }
        return result;
    }

    public void setMinValue(BigDecimal minValue) {
        // BigDecimal.compareTo returns -1, 0 or 1, so equal limits are accepted and only a min
        // above max is rejected.
        if (isMaxValueDefined() && minValue.compareTo(maxValue) == 1) {
            throw new IllegalArgumentException("min value should be less then max: min=" + minValue + "; max=" + maxValue);
        }
        this.minValue = minValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        if (isMinValueDefined() && maxValue.compareTo(minValue) == -1) {
            throw new IllegalArgumentException("max value should be bigger then min: min=" + minValue + "; max=" + maxValue);
        }
        this.maxValue = maxValue;
    }

    @Override
    protected boolean isOutOfMin(BigDecimal value) {
        // A value equal to a limit counts as in range.
        return isMinValueDefined() && value.compareTo(getMinValue()) == -1;
    }

    @Override
    protected boolean isOutOfMax(BigDecimal value) {
        return isMaxValueDefined() && value.compareTo(getMaxValue()) == 1;
    }

    public DecimalField setExponent(int exponent) {
        this.exponent = exponent;
        return this;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public double getValueWithExponent() {
        // Uses double arithmetic, so 12.34 with exponent 2 gives about 1234.0; with no value it
        // gives 0.
        return hasValue() ? getValue().doubleValue() * Math.pow(10, exponent) : 0;
    }

    @Override
    public String toString() {
        return "DecimalField{" +
                "minValue=" + minValue +
                ", maxValue=" + maxValue +
                ", currencyIsoCode='" + currencyIsoCode + '\'' +
                ", exponent=" + exponent +
                "} " + super.toString();
    }
}
