/*
 * Declares the entry point that fills a NewIssueFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.NewIssueFragment;

public interface NewIssueFragmentComponent {
  void inject(NewIssueFragment fragment);
}
