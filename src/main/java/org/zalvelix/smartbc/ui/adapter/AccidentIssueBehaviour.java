/*
 * Issue display settings that make every check overridden here true. An issue shown with this
 * behaviour gets its number, status, creation date, location name, overdue property, rating and
 * type.
 */
package org.zalvelix.smartbc.ui.adapter;

final class AccidentIssueBehaviour extends IssueAdapterBehaviour {
    @Override
    protected boolean availableToDisplayIssueNumber() {
        return true;
    }

    @Override
    protected boolean availableToDisplayStatus() {
        return true;
    }

    @Override
    protected boolean availableToDisplayCreationDate() {
        return true;
    }

    @Override
    protected boolean availableToDisplayLocationName() {
        return true;
    }

    @Override
    protected boolean availableToDisplayOverdueProperty() {
        return true;
    }

    @Override
    protected boolean availableToDisplayRating() {
        return true;
    }

    @Override
    protected boolean availableToDisplayIssueType() {
        return true;
    }
}
