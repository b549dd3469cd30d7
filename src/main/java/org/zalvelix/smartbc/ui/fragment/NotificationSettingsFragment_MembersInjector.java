/*
 * Static helper that writes a ready NotificationSettingsPresenter into a
 * NotificationSettingsFragment's package-visible presenter field.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter;

public final class NotificationSettingsFragment_MembersInjector {
  public static void injectPresenter(NotificationSettingsFragment instance,
      NotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
