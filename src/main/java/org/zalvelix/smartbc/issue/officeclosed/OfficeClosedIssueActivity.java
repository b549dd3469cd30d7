/*
 * Reuses _IssueActivity as is, with no overrides or members.
 */
package org.zalvelix.smartbc.issue.officeclosed;

import org.zalvelix.smartbc.issue._IssueActivity;

public class OfficeClosedIssueActivity extends _IssueActivity {
}
