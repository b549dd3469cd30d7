/*
 * Static setters that hand an IssueActivity its collaborators: notifications, the issue
 * interactor, the barcode sender, the account, analytics, the rate-app dialog, the issue rules
 * manager and a date format. Each one writes its argument straight into the field of the same
 * name, with no check and no return value, so a null argument leaves that field null. The setters
 * do not depend on each other, and nothing in this code fixes the order they run in.
 */
package org.zalvelix.smartbc.ui.activity;

import java.text.DateFormat;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.ui.activity.interactor.IssueActivityInteractor;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

public final class IssueActivity_MembersInjector {
  public static void injectNotificationHelper(IssueActivity instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectIssueInteractor(IssueActivity instance,
      IssueActivityInteractor issueInteractor) {
    instance.issueInteractor = issueInteractor;
  }

  public static void injectBarcodeSender(IssueActivity instance,
      BarcodeScannerSender barcodeSender) {
    instance.barcodeSender = barcodeSender;
  }

  public static void injectAccount(IssueActivity instance, IAccount account) {
    instance.account = account;
  }

  public static void injectAnalytics(IssueActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRateAppDialog(IssueActivity instance,
      AppMarketLauncherDialog rateAppDialog) {
    instance.rateAppDialog = rateAppDialog;
  }

  public static void injectIssueRulesManager(IssueActivity instance,
      IssueRulesManager issueRulesManager) {
    instance.issueRulesManager = issueRulesManager;
  }

  /**
   * The DateFormat is stored as given, so the activity formats field dates with whatever instance
   * is passed here.
   */
  public static void injectFieldDateFormat(IssueActivity instance, DateFormat fieldDateFormat) {
    instance.fieldDateFormat = fieldDateFormat;
  }
}
