/*
 * Declares the entry point that fills a NavDrawerFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment;

public interface NavDrawerFragmentComponent {

  void inject(NavDrawerFragment fragment);

}
