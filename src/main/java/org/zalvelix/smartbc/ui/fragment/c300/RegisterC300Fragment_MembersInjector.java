/*
 * Sets a RegisterC300Fragment's presenter by writing its field directly, so that field must stay
 * visible here.
 */
package org.zalvelix.smartbc.ui.fragment.c300;

import org.zalvelix.smartbc.ui.fragment.c300.presenter.RegisterC300Presenter;

public final class RegisterC300Fragment_MembersInjector {
  public static void injectPresenter(RegisterC300Fragment instance,
      RegisterC300Presenter presenter) {
    instance.presenter = presenter;
  }
}
