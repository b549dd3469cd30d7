/*
 * Declares the entry point that fills an ActionsTabFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment;

public interface ActionsTabModuleComponent {
  void inject(ActionsTabFragment view);
}
