/*
 * Static setters that fill four NewIssueProdomActivity fields from outside the class: analytics,
 * the issue type interactor, the banner adapter and the issue type adapter. Each method writes
 * exactly one field and does no null check or validation. The calls do not depend on each other,
 * so their order makes no difference. Because the assignments reach the fields directly, those
 * fields cannot be private.
 */
package org.zalvelix.prodom.ui.activity;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter;
import org.zalvelix.smartbc.ui.adapter.IssueTypeAdapter;
import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor;

public final class NewIssueProdomActivity_MembersInjector {
  public static void injectAnalytics(NewIssueProdomActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectIssueTypeInteractor(
      NewIssueProdomActivity instance, IssueTypeInteractor issueTypeInteractor) {
    instance.issueTypeInteractor = issueTypeInteractor;
  }

  public static void injectBannerAdapter(
      NewIssueProdomActivity instance, BannerActionAdapter bannerAdapter) {
    instance.bannerAdapter = bannerAdapter;
  }

  public static void injectIssueTypeAdapter(
      NewIssueProdomActivity instance, IssueTypeAdapter issueTypeAdapter) {
    instance.issueTypeAdapter = issueTypeAdapter;
  }
}
