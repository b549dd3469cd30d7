/*
 * Stores one IssueHistoryActivity and returns that same instance as a plain Activity from
 * provideActivity.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity;

public class IssueHistoryModule{
    private IssueHistoryActivity activity;

    public IssueHistoryModule(IssueHistoryActivity activity) {
        this.activity = activity;
    }

    Activity provideActivity(){
        return activity;
    }
}
