/*
 * Declares injection of dependencies into an IssueHistoryActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity;

public interface IssueHistoryComponent {

    void inject(IssueHistoryActivity activity);

}
