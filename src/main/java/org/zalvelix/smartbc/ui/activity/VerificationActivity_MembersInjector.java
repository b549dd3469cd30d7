package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.activity.presenter.VerificationPresenter;

/**
 * Sets the presenter field directly, so that field cannot be private.
 */
public final class VerificationActivity_MembersInjector {
  public static void injectPresenter(VerificationActivity instance, VerificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
