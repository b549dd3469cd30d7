/*
 * Subclasses _IssueActivity and adds no members, so every behaviour is inherited.
 */
package org.zalvelix.smartbc.issue.resolved;

import org.zalvelix.smartbc.issue._IssueActivity;

public class ResolvedIssueActivity extends _IssueActivity {
}
