/*
 * Field injector for SocialContactsActivity: writes the app market launcher straight into the
 * activity's package-visible field.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher;

public final class SocialContactsActivity_MembersInjector {
  public static void injectLauncher(SocialContactsActivity instance, AppMarketLauncher launcher) {
    instance.launcher = launcher;
  }
}
