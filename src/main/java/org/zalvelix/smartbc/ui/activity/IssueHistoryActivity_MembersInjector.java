package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter;

/**
 * Sets the adapter field directly, so that field cannot be private.
 */
public final class IssueHistoryActivity_MembersInjector {
  public static void injectAdapter(IssueHistoryActivity instance, IssueHistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
