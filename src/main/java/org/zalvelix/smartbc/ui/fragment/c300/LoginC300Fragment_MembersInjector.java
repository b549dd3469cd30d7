/*
 * Sets a LoginC300Fragment's presenter by writing its field directly, so that field must stay
 * visible in this package.
 */
package org.zalvelix.smartbc.ui.fragment.c300;

import org.zalvelix.smartbc.ui.fragment.c300.presenter.LoginC300Presenter;

public final class LoginC300Fragment_MembersInjector {
  public static void injectPresenter(LoginC300Fragment instance,
      LoginC300Presenter presenter) {
    instance.presenter = presenter;
  }
}
