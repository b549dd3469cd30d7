/*
 * Static setter that puts a presenter into an SmsCodeProdomFragment, with no null check.
 */
package org.zalvelix.prodom.ui.fragment;

import org.zalvelix.prodom.ui.presenter.SmsCodeProdomPresenter;

public final class SmsCodeProdomFragment_MembersInjector {
  public static void injectPresenter(
      SmsCodeProdomFragment instance, SmsCodeProdomPresenter presenter) {
    instance.presenter = presenter;
  }
}
