/*
 * Declares the entry point that fills a LoginC300Fragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import org.zalvelix.smartbc.ui.fragment.c300.LoginC300Fragment;

public interface LoginC300Component {

  void inject(LoginC300Fragment fragment);

}
