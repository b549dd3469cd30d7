/*
 * Returns one IssueActivity either as a plain Activity or as the RulesManagerCallback it
 * implements, so both needs are met by the same instance.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.activity.IssueActivity;

public class IssueActivityModule {
    private final IssueActivity issueActivity;

    public IssueActivityModule(IssueActivity issueActivity) {
        this.issueActivity = issueActivity;
    }

    Activity provideActivity(){
        return issueActivity;
    }

    RulesManagerCallback provideRulesManagerCallback(){
        return issueActivity;
    }
}
