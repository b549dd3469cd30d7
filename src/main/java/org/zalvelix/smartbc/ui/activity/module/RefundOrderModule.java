/*
 * Exposes one RefundOrderActivity as its RefundOrderView and supplies a single DecimalFormat that
 * the constructor builds once.
 */
package org.zalvelix.smartbc.ui.activity.module;

import java.text.DecimalFormat;

import org.zalvelix.smartbc.ui.activity.RefundOrderActivity;
import org.zalvelix.smartbc.ui.activity.view.RefundOrderView;

public class RefundOrderModule {
    private RefundOrderActivity activity;
    private DecimalFormat formatter;

    public RefundOrderModule(RefundOrderActivity activity) {
        this.activity = activity;
        this.formatter = new DecimalFormat();
        // With this off, a whole number such as 5 formats as "5" with no trailing decimal
        // separator.
        this.formatter.setDecimalSeparatorAlwaysShown(false);
    }

    public RefundOrderView provideView() {
        return activity;
    }

    /**
     * Returns the same formatter object on each call, so all users share it and its settings.
     */
    DecimalFormat provideDecimalFormat(){
        return formatter;
    }
}
