/*
 * Declares injection of dependencies into an IssueActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.IssueActivity;

public interface IssueActivityComponent {
    void inject(IssueActivity activity);
}
