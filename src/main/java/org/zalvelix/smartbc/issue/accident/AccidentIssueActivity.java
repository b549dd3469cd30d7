/*
 * Reuses _IssueActivity as is, with no overrides or members.
 */
package org.zalvelix.smartbc.issue.accident;

import org.zalvelix.smartbc.issue._IssueActivity;

public class AccidentIssueActivity extends _IssueActivity {
}
