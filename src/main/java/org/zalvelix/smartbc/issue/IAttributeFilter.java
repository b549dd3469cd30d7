/*
 * Criteria read by AttributeFilterUtils.filter; returning null turns that criterion off.
 */
package org.zalvelix.smartbc.issue;

import java.util.List;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public interface IAttributeFilter {

    Boolean editable();
    List<IssueTypeAttribute.Action.ActionType> actions();
    Boolean requiredForActions();
}
