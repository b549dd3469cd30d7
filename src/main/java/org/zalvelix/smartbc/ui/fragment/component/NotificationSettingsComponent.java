/*
 * Declares the entry point that fills a NotificationSettingsFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment;

public interface NotificationSettingsComponent {
  void inject(NotificationSettingsFragment view);
}
