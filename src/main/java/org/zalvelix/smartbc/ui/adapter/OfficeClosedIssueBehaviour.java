package org.zalvelix.smartbc.ui.adapter;

/**
 * Flags for the OFFICE_CLOSED mode: the row shows the issue number after the creation date, plus
 * the issue type and location. The unseen marker, rating, status, close date and accident
 * colouring stay hidden.
 */
final class OfficeClosedIssueBehaviour extends IssueAdapterBehaviour {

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

}
