/*
 * Writes the presenter straight into the fragment's package-private field, so that field must not
 * be made private.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter;

public final class SocialSettingsFragment_MembersInjector {
  public static void injectPresenter(
      SocialSettingsFragment instance, SocialSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
