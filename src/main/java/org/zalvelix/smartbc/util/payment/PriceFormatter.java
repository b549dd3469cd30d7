package org.zalvelix.smartbc.util.payment;

public class PriceFormatter {

    private final String pattern;
    private final int minUnitCount;

    public PriceFormatter(String pattern, int minUnitCount) {
        this.pattern = pattern;
        this.minUnitCount = minUnitCount;
    }


    // Splits the price given in minimal units into whole units and the remainder
    public String format(long price) {
        // With minUnitCount 100, price 12345 gives 123 and 45; minUnitCount 0 throws
        // ArithmeticException.
        return String.format(pattern, price / minUnitCount, price % minUnitCount);
    }
}
