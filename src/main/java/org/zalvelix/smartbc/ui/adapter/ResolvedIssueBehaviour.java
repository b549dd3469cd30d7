package org.zalvelix.smartbc.ui.adapter;

/**
 * Flags for the RESOLVED mode. The creation date flag is off, so that step empties the date view;
 * the close date step then fills it when the issue is closed, and the number is appended. Type,
 * location, rating, status, accident colouring and the overdue mark are shown; the unseen marker
 * is not.
 */
final class ResolvedIssueBehaviour extends IssueAdapterBehaviour {

    @Override
    protected boolean availableToDisplayIssueNumber() {
        return true;
    }

    @Override
    protected boolean availableToDisplayClosedDate() {
        return true;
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
    protected boolean availableToDisplayRating() {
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
    protected boolean availableToDisplayOverdueProperty() {
        return true;
    }
}
