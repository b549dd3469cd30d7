/*
 * Assigns SubmitMeterActivity's package-private presenter and rateAppDialog fields; each static
 * method writes one given value straight into its matching field.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.activity.presenter.SubmitMeterPresenter;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

public final class SubmitMeterActivity_MembersInjector {
    public static void injectPresenter(
            SubmitMeterActivity instance, SubmitMeterPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRateAppDialog(
            SubmitMeterActivity instance, AppMarketLauncherDialog rateAppDialog) {
        instance.rateAppDialog = rateAppDialog;
    }
}
