/*
 * Assigns the presenter, the adapter and the DecimalFormat to an EditOrderActivity. Each static
 * method is a single assignment into a package-visible field.
 */
package org.zalvelix.smartbc.ui.activity;

import java.text.DecimalFormat;

import org.zalvelix.smartbc.ui.activity.presenter.EditOrderPresenter;
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter;

public final class EditOrderActivity_MembersInjector {
  public static void injectPresenter(EditOrderActivity instance, EditOrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(EditOrderActivity instance, EditOrderAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFormatter(EditOrderActivity instance, DecimalFormat formatter) {
    instance.formatter = formatter;
  }
}
