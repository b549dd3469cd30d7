/*
 * Declares what a screen showing one announcement must offer: swipe-to-refresh keyed by
 * announcement id, message and content display, progress, error reporting, and showing or hiding
 * its start date, end date and period.
 */
package org.zalvelix.smartbc.ui.activity.view;

public interface AnnouncementView {

    void initSwipeToRefresh(String announcementId);

    void showAnnouncementMessage(String message);

    void showContent(String content);

    void hideContent();

    void showErrorUi();

    void showProgress();

    void hideProgress();

    void showStartDate(String startDate);

    void hideEndDate();

    void showEndDate(String endDate);

    void hidePeriod();

    void showErrorSnackbar(Exception exception);
}
