/*
 * Declares one method that injects into an IssueAttributesForAction instance.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.smartbc.issue.IssueAttributesForAction;

public interface ImageLoaderComponent {
    void inject(IssueAttributesForAction issueAttributesForAction);
}
