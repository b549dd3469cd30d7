/*
 * Assigns an AccountC300Presenter directly to the presenter field of an AccountC300Activity.
 */
package org.zalvelix.smartbc.ui.activity.c300;

public final class AccountC300Activity_MembersInjector {
  public static void injectPresenter(
      AccountC300Activity instance, AccountC300Presenter presenter) {
    instance.presenter = presenter;
  }
}
