/*
 * Static helpers that place an inventory history presenter and an adapter into the matching fields
 * of an InventoryHistoryActivity; each method writes one field and does nothing else.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter;

public final class InventoryHistoryActivity_MembersInjector {
  public static void injectPresenter(InventoryHistoryActivity instance,
      InventoryHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(InventoryHistoryActivity instance,
      InventoryHistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
