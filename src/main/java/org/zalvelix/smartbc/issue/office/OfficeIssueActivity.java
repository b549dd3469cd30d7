/*
 * Reuses _IssueActivity as is, with no overrides or members.
 */
package org.zalvelix.smartbc.issue.office;

import org.zalvelix.smartbc.issue._IssueActivity;

public class OfficeIssueActivity extends _IssueActivity {
}
