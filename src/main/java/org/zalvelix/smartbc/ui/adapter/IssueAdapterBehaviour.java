/*
 * Base for the per-mode display flags that IssueAdapter reads on every bind. Each flag returns
 * false here, so a subclass shows only the parts whose methods it overrides to return true.
 */
package org.zalvelix.smartbc.ui.adapter;

abstract class IssueAdapterBehaviour {

    boolean availableToDisplayIssueNumber() {
        return false;
    }

    boolean availableToDisplayCreationDate() {
        return false;
    }

    boolean availableToDisplayIssueType() {
        return false;
    }

    boolean availableToDisplayLocationName() {
        return false;
    }

    boolean availableToDisplayUnSeen() {
        return false;
    }

    boolean availableToDisplayComment() {
        return false;
    }

    boolean availableToDisplayClosedDate() {
        return false;
    }

    boolean availableToDisplayRating() {
        return false;
    }

    boolean availableToDisplayStatus() {
        return false;
    }

    boolean availableToDisplayAccidentProperty() {
        return false;
    }

    /**
     * Affects only open issues that are not in progress; closed overdue issues are tinted red
     * whatever this returns.
     */
    boolean availableToDisplayOverdueProperty() {
        return false;
    }
}
