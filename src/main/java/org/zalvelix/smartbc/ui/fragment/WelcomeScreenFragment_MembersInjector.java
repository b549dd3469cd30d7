/*
 * Gives a WelcomeScreenFragment its preference source by writing the package-private field
 * directly.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.data.PreferencesDataSource;

public final class WelcomeScreenFragment_MembersInjector {
  public static void injectPreferencesDataSource(WelcomeScreenFragment instance,
      PreferencesDataSource preferencesDataSource) {
    instance.preferencesDataSource = preferencesDataSource;
  }
}
