/*
 * Static setters that each assign one dependency to a field of a NewIssueFragment instance: the
 * interactor, issue rules manager, analytics, account, image loader and settings source. The
 * dependency-injection component calls them when it injects that fragment, and each call
 * overwrites the field with the value passed in.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.ui.fragment.interactor.NewIssueInteractor;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class NewIssueFragment_MembersInjector {
  /**
   * Plain field assignment with no checks, so whatever is passed in, null included, becomes the
   * fragment's interactor.
   */
  public static void injectNewIssueInteractor(
      NewIssueFragment instance, NewIssueInteractor newIssueInteractor) {
    instance.newIssueInteractor = newIssueInteractor;
  }

  public static void injectIssueRulesManager(
      NewIssueFragment instance, IssueRulesManager issueRulesManager) {
    instance.issueRulesManager = issueRulesManager;
  }

  public static void injectAnalytics(NewIssueFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccount(NewIssueFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectImageLoader(NewIssueFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSettingsDataSource(
      NewIssueFragment instance, SettingsDataSource settingsDataSource) {
    instance.settingsDataSource = settingsDataSource;
  }
}
