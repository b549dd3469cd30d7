/*
 * Assigns the injected Analytics straight into NewIssueActivity's package-visible field.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.interfaces.Analytics;

public final class NewIssueActivity_MembersInjector {
  public static void injectAnalytics(NewIssueActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
