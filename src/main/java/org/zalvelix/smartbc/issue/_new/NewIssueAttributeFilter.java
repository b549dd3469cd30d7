/*
 * Attribute rules for the NEW action only: fields are editable. requiredForActions returns null
 * instead of true or false.
 */
package org.zalvelix.smartbc.issue._new;

import java.util.Arrays;
import java.util.List;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.issue.IAttributeFilter;

public class NewIssueAttributeFilter implements IAttributeFilter {

	@Override
	public Boolean editable() {
		return true;
	}

	@Override
	public List<IssueTypeAttribute.Action.ActionType> actions() {
		return Arrays.asList(IssueTypeAttribute.Action.ActionType.NEW);
	}

	@Override
	public Boolean requiredForActions( ){
		return null;
	}
}
