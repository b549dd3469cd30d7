/*
 * Declares the entry point that fills an EventsFeedFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;

public interface EventsFeedComponent {
  void inject(EventsFeedFragment view);
}
