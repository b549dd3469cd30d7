/*
 * Exposes one DeliveryPassportActivity as its DeliveryPassportView and, through
 * provideParentViewGroup, the ViewGroup that the activity reports.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.view.ViewGroup;

import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;
import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView;

public class DeliveryPassportModule {
    private DeliveryPassportActivity activity;

    public DeliveryPassportModule(DeliveryPassportActivity activity) {
        this.activity = activity;
    }

    public DeliveryPassportView provideView() {
        return activity;
    }

    /**
     * Asks the activity on each call rather than storing the group, so the result reflects the
     * activity at that moment.
     */
    ViewGroup provideParentViewGroup() {
        return activity.getParentViewGroup();
    }
}
