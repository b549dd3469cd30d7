/*
 * Writes each dependency of a BillActivity directly into its field, with one static method per
 * field. Each method is a plain assignment with no null check, which works only because the fields
 * are non-private and the class shares their package.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.utils.payment.ExternalPayment;
import org.zalvelix.smartbc.ui.activity.presenter.BillActivityPresenter;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

public final class BillActivity_MembersInjector {
  public static void injectPresenter(BillActivity instance, BillActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExternalPayment(BillActivity instance, ExternalPayment externalPayment) {
    instance.externalPayment = externalPayment;
  }

  public static void injectJobServiceManager(BillActivity instance, JobServiceManager jobServiceManager) {
    instance.jobServiceManager = jobServiceManager;
  }

  /**
   * The rate-app dialog is stored like the other three fields. Nothing else is done with it here.
   */
  public static void injectRateAppDialog(BillActivity instance,
      AppMarketLauncherDialog rateAppDialog) {
    instance.rateAppDialog = rateAppDialog;
  }
}
