/*
 * Issue screen that inherits everything from _IssueActivity except the field actions, which are
 * set to UPDATE and CLOSE.
 */
package org.zalvelix.smartbc.issue.inprocess;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.issue._IssueActivity;

public class InProcessIssueActivity extends _IssueActivity {

	@Override
	protected void defineAvailableActionsOnFields() {
		availableActions.add(IssueTypeAttribute.Action.ActionType.UPDATE);
		availableActions.add(IssueTypeAttribute.Action.ActionType.CLOSE);
	}
}
