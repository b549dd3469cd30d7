/*
 * Answers rule queries by looking up named actions in the first rule valid for an action type.
 * Only the make_call action drives the availability, label and description queries.
 * needToCreateIssue reads the createIssue flag of the rule valid for NEW.
 */
package org.zalvelix.smartbc.manager.issue;

import java.util.List;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.issue.IssueTypeRule;
import org.zalvelix.common.model.issue.IssueTypeRuleAction;

import ru.sbcs.prodom.R;

public class RulesHelper {

    /**
     * Stops at the first valid rule and returns its action or null, without looking at later valid
     * rules. A null list gives null.
     */
    public IssueTypeRuleAction getActionForRuleWithName(List<IssueTypeRule> rulesList,
                                                        IssueTypeAttribute.Action.ActionType actionType,
                                                        String actionName) {
        if (rulesList != null) {
            for (IssueTypeRule rule : rulesList) {
                if (rule.isValidForAction(actionType)) {
                    return rule.getActionWithName(actionName);
                }
            }
        }
        return null;
    }


    public boolean hasRuleWithAvailableAction(List<IssueTypeRule> rulesList, IssueTypeAttribute.Action.ActionType actionType) {
        IssueTypeRuleAction actionCall = getActionForRuleWithName(rulesList, actionType, "make_call");
        if (actionCall != null) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to true when there is no list or no rule valid for NEW.
     */
    public boolean needToCreateIssue(List<IssueTypeRule> rulesList) {
        if (rulesList != null) {
            for (IssueTypeRule rule : rulesList) {
                if (rule.isValidForAction(IssueTypeAttribute.Action.ActionType.NEW)) {
                    return rule.getCreateIssue();
                }
            }
        }
        return true;
    }

    /**
     * Returns a string resource id, or 0 when the rule has no make_call action.
     */
    public int getChangedActionName(List<IssueTypeRule> rulesList, IssueTypeAttribute.Action.ActionType actionType) {
        IssueTypeRuleAction actionCall = getActionForRuleWithName(rulesList, actionType, "make_call");
        if (actionCall != null) {
            return R.string.issue_make_call;
        }
        return 0;
    }

    /**
     * Null when there is no make_call action.
     */
    public String getDescriptionForAction(List<IssueTypeRule> rulesList, IssueTypeAttribute.Action.ActionType actionType) {
        IssueTypeRuleAction actionCall = getActionForRuleWithName(rulesList, actionType, "make_call");
        if (actionCall != null) {
            return actionCall.getDescription();
        }
        return null;
    }
}
