/*
 * Static setters that fill an ActionsTabFragment's package-visible fields with preferences
 * storage, analytics, an interactor, the account and a tutorial helper; they must run before the
 * fragment uses any of these fields.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;

@SuppressWarnings("unchecked")
public final class ActionsTabFragment_MembersInjector {
  public static void injectPreferences(ActionsTabFragment instance,
      PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(ActionsTabFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectInteractor(ActionsTabFragment instance,
      ActionsTabInteractor interactor) {
    instance.interactor = interactor;
  }

  /**
   * Each setter is independent of the others, so they can run in any order, and every argument,
   * including null, is stored as it is.
   */
  public static void injectAccount(ActionsTabFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectTutorialHelper(ActionsTabFragment instance,
      TutorialActivityHelper tutorialHelper) {
    instance.tutorialHelper = tutorialHelper;
  }
}
