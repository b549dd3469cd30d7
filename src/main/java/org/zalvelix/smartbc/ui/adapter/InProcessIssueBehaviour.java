/*
 * Issue-list display rules that enable every property: each of the nine overrides returns true, so
 * type, location, creation date, number, status, accident flag, rating, overdue state and unseen
 * marker are all allowed. No state is held, so one instance can serve any number of rows.
 */
package org.zalvelix.smartbc.ui.adapter;

final class InProcessIssueBehaviour extends IssueAdapterBehaviour {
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
    protected boolean availableToDisplayStatus() {
        return true;
    }

    @Override
    protected boolean availableToDisplayAccidentProperty() {
        return true;
    }

    @Override
    protected boolean availableToDisplayRating() {
        return true;
    }

    @Override
    protected boolean availableToDisplayOverdueProperty() {
        return true;
    }

    @Override
    protected boolean availableToDisplayUnSeen() {
        return true;
    }
}
