package org.zalvelix.smartbc.ui.adapter;

/**
 * Flags for the ON_REVIEW mode. Every display flag is on except close date and comment, so the
 * date view holds the creation date followed by the number. Open overdue issues that are not in
 * progress get the red status icon, and accident issues get red text.
 */
final class OnReviewIssueBehaviour extends IssueAdapterBehaviour {

    @Override
    protected boolean availableToDisplayIssueNumber() {
        return true;
    }

    @Override
    protected boolean availableToDisplayCreationDate() {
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
    protected boolean availableToDisplayUnSeen() {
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
