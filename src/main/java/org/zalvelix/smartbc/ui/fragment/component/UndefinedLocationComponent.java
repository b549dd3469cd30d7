/*
 * Declares the entry point that fills an UndefinedLocationFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment;

public interface UndefinedLocationComponent {
  void inject(UndefinedLocationFragment view);
}
