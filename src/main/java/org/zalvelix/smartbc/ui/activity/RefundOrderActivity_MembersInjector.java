/*
 * Static helpers set RefundOrderActivity's presenter, order-line adapter and DecimalFormat by
 * plain assignment into package-visible fields. Each helper is one assignment with no checks, so a
 * null argument leaves that field null.
 */
package org.zalvelix.smartbc.ui.activity;

import java.text.DecimalFormat;

import org.zalvelix.smartbc.ui.activity.presenter.RefundOrderPresenter;
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter;

public final class RefundOrderActivity_MembersInjector {
  public static void injectPresenter(RefundOrderActivity instance,
      RefundOrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(RefundOrderActivity instance, RefundOrderLineAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFormatter(RefundOrderActivity instance, DecimalFormat formatter) {
    instance.formatter = formatter;
  }
}
