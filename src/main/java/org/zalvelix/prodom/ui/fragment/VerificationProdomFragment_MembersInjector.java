/*
 * Static setter that puts a presenter into a VerificationProdomFragment, storing its argument as
 * given.
 */
package org.zalvelix.prodom.ui.fragment;

import org.zalvelix.prodom.ui.presenter.VerificationProdomPresenter;

public final class VerificationProdomFragment_MembersInjector {
  public static void injectPresenter(
      VerificationProdomFragment instance, VerificationProdomPresenter presenter) {
    instance.presenter = presenter;
  }
}
