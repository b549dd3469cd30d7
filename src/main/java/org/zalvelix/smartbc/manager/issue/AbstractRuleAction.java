/*
 * Base for one step of an issue rule. The manager calls performAction, and the step reports back
 * through RuleActionCallback when it finishes, fails, needs a permission or an activity result, or
 * wants progress shown.
 */
package org.zalvelix.smartbc.manager.issue;

import android.content.Intent;

import org.zalvelix.common.model.issue.IssueTypeRuleAction;
import org.zalvelix.smartbc.util.Permission;

public abstract class AbstractRuleAction {

    private IssueTypeRuleAction issueTypeRuleAction;
    RuleActionCallback actionCallback;

    /**
     * When true, the manager treats this step as finished the next time a fragment starts. This is
     * for steps that hand off to another app and get no result back.
     */
    boolean waitForResume = false;

    AbstractRuleAction(IssueTypeRuleAction issueTypeRuleAction, RuleActionCallback actionCallback) {
        this.issueTypeRuleAction = issueTypeRuleAction;
        this.actionCallback = actionCallback;
    }

    boolean isWaitForResume() {
        return waitForResume;
    }

    abstract void performAction();

    /**
     * These default hooks return false, meaning the result was not for this step. Subclasses
     * override them to claim their own request codes.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    boolean onPermissionResult(int requestCode) {
        return false;
    }


    public interface RuleActionCallback {
        void onActionCompleted();

        void requestPermission(Permission permission, int requestCode);

        void onActionException(Exception ex);

        void displayProgress(boolean show);

        void startActivity(Intent intent, int requestCode);
    }


}
