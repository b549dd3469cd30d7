package org.zalvelix.smartbc.ui.adapter;

/**
 * Flags for the OFFICE mode: the row shows the issue number after the creation date, plus the
 * issue type, location and unseen marker. Rating, status, close date and accident colouring stay
 * hidden.
 */
final class OfficeIssueBehaviour extends IssueAdapterBehaviour {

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

}
