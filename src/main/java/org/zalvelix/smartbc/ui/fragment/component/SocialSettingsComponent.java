/*
 * Declares the entry point that fills a SocialSettingsFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment;

public interface SocialSettingsComponent {
  void inject(SocialSettingsFragment view);
}
