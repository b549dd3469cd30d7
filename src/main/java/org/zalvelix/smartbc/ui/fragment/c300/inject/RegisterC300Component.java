/*
 * Declares the entry point that fills a RegisterC300Fragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import org.zalvelix.smartbc.ui.fragment.c300.RegisterC300Fragment;

public interface RegisterC300Component {

  void inject(RegisterC300Fragment fragment);

}
