/*
 * Issue-list display rules for the inbox, driven by one flag fixed at construction. For a manager,
 * status, accident flag, rating and overdue state are hidden. Issue type, location, creation date,
 * number and the unseen marker are shown in either case.
 */
package org.zalvelix.smartbc.ui.adapter;

final class InboxIssueBehaviour extends IssueAdapterBehaviour {

    /**
     * Set once in the constructor; the four role-dependent overrides return its negation.
     */
    private final boolean isManager;

    InboxIssueBehaviour(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    protected boolean availableToDisplayStatus() {
        return !isManager;
    }

    @Override
    protected boolean availableToDisplayAccidentProperty() {
        return !isManager;
    }

    @Override
    protected boolean availableToDisplayRating() {
        return !isManager;
    }

    @Override
    protected boolean availableToDisplayOverdueProperty() {
        return !isManager;
    }

    @Override
    protected boolean availableToDisplayIssueType() {
        return true;
    }

    @Override
    protected boolean availableToDisplayLocationName() {
        return true;
    }

    @Override
    protected boolean availableToDisplayCreationDate() {
        return true;
    }

    @Override
    protected boolean availableToDisplayIssueNumber() {
        return true;
    }

    @Override
    protected boolean availableToDisplayUnSeen() {
        return true;
    }
}
