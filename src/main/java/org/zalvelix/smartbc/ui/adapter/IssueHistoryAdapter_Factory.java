/*
 * Implements dagger's Factory for IssueHistoryAdapter. get() asks the DateFormat provider for a
 * value on every call and builds a new adapter with it, so each adapter holds whatever format the
 * provider returns at that moment.
 */
package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class IssueHistoryAdapter_Factory implements Factory<IssueHistoryAdapter> {
  private final Provider<DateFormat> dateFormatProvider;

  public IssueHistoryAdapter_Factory(Provider<DateFormat> dateFormatProvider) {  
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public IssueHistoryAdapter get() {  
    return new IssueHistoryAdapter(dateFormatProvider.get());
  }

  public static Factory<IssueHistoryAdapter> create(Provider<DateFormat> dateFormatProvider) {  
    return new IssueHistoryAdapter_Factory(dateFormatProvider);
  }
}
