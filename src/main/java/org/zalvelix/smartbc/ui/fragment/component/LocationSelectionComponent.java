/*
 * Fills the injected fields of an AbstractLocationFragment, including any subclass passed as one.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment;

public interface LocationSelectionComponent {
  void inject(AbstractLocationFragment fragment);
}
