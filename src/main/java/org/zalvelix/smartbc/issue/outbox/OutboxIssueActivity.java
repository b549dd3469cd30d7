/*
 * Subclasses _IssueActivity and adds no members, so every behaviour is inherited.
 */
package org.zalvelix.smartbc.issue.outbox;

import org.zalvelix.smartbc.issue._IssueActivity;

public class OutboxIssueActivity extends _IssueActivity {
}
