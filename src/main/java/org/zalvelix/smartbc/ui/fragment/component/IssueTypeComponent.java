/*
 * Declares the entry point that fills an IssueTypeFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment;

public interface IssueTypeComponent {
  void inject(IssueTypeFragment fragment);
}
