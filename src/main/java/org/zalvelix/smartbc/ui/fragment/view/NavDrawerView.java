/*
 * Callbacks for a navigation drawer: a sign-in demand from the event feed, list statistics or
 * their failure, and a UI-safety check.
 */
package org.zalvelix.smartbc.ui.fragment.view;

import org.zalvelix.common.model.ListsStats;

public interface NavDrawerView {
    void onEventFeedSignInRequired();

    void onListStatsUpdated(ListsStats listsStats);
    void onListStatsError();

    boolean isUiSafe();

    enum NavPosition {
        SCAN_QR,
        ACCOUNT,
        ACTIONS,
        CREATE_ISSUE,
        EVENTS_FEED,
        FIELDS_DEMO,
        FEATURES_DEMO
    }
}
