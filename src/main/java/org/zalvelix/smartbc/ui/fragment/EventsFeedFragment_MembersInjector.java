/*
 * Static helpers that each assign one of the fragment's three injected fields directly. That is
 * why those fields are package-private in EventsFeedFragment.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter;
import org.zalvelix.smartbc.ui.fragment.interactor.EventsFeedInteractor;

public final class EventsFeedFragment_MembersInjector {
  public static void injectEventsFeedInteractor(
      EventsFeedFragment instance, EventsFeedInteractor eventsFeedInteractor) {
    instance.eventsFeedInteractor = eventsFeedInteractor;
  }

  public static void injectAccount(EventsFeedFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectAdapter(EventsFeedFragment instance, EventsFeedAdapter adapter) {
    instance.adapter = adapter;
  }
}
