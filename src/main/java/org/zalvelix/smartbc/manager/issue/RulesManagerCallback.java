/*
 * Host side of IssueRulesManager: supplies the activity and optional fragment used for permissions
 * and started activities, shows progress, and learns how each run ended.
 */
package org.zalvelix.smartbc.manager.issue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public interface RulesManagerCallback {

    Activity getActivityContext();

    /**
     * May return null; the manager then falls back to the activity.
     */
    Fragment getFragmentContext();

    void finishWithResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable);

    void finishWithoutResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable);

    void finishWithException(Exception ex, IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable);

    void displayRulesProgress(boolean show);
}
