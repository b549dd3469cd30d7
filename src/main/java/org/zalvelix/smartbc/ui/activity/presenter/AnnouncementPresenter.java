/*
 * Drives the announcement screen, and the presenter itself is the callback for its request. init
 * clears the content, sets up swipe-to-refresh, and either fetches the event for a notification id
 * through the interactor or shows the error state. An event that carries an announcement is kept
 * in a field and rendered. restore renders a saved one with no request, and getAnnouncement hands
 * the kept value back for saving. All rendering goes through showAnnouncement, which formats dates
 * with the injected DateFormat.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import java.text.DateFormat;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.Announcement;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;

public class AnnouncementPresenter implements WeakSmbcHandlerCallback<Event> {
    private final AnnouncementView view;
    private final DateFormat dateFormat;
    private final AnnouncementActivityInteractor interactor;
    private final Analytics analytics;
    private final NotificationHelper notificationHelper;
    /**
     * Last announcement shown. It is null until a request succeeds or restore is called, and a
     * response without an announcement leaves it unchanged.
     */
    private Announcement announcement;

    AnnouncementPresenter(AnnouncementView view,
                          DateFormat dateFormat,
                          AnnouncementActivityInteractor interactor, Analytics analytics, NotificationHelper notificationHelper) {
        this.view = view;
        this.dateFormat = dateFormat;
        this.interactor = interactor;
        this.analytics = analytics;
        this.notificationHelper = notificationHelper;
    }

    /**
     * Re-renders a saved announcement without any request.
     */
    public void restore(Announcement announcement) {
        // Storing it first keeps getAnnouncement in step with what is displayed.
        this.announcement = announcement;
        showAnnouncement(announcement);
    }

    public void init(String notificationId) {
        view.hideContent();
        view.initSwipeToRefresh(notificationId);
        // A null id can't be fetched, so the screen goes straight to the error state and no
        // notification is removed.
        if (notificationId != null) {
            view.showProgress();
            interactor.postGetEvent(notificationId, new WeakSmbcHandler<>(this));
        } else {
            view.showErrorUi();
        }
        if (notificationId != null) {
            // The notification is cleared by the int hashCode of the id string, so the same id
            // always maps to the same key.
            notificationHelper.removeNotification((notificationId).hashCode());
        }
    }

    @Override
    public void onRequestError(Exception exception) {
        view.hideProgress();
        view.hideContent();
        view.showErrorUi();
        view.showErrorSnackbar(exception);
    }

    @Override
    public void onRequestCompleted(Event event) {
        view.hideProgress();
        if (event.getAnnouncement() != null) {
            announcement = event.getAnnouncement();
            showAnnouncement(announcement);
        } else {
            view.hideContent();
            view.showErrorUi();
        }

    }

    private void showAnnouncement(Announcement announcement) {
        view.showContent(announcement.getTitle());
        view.showAnnouncementMessage(announcement.getMessage());

        // Without a start date the whole period is hidden and any end date is ignored. For
        // example, a null start with a set end shows no dates at all.
        if (announcement.getStartDate() == null) {
            view.hidePeriod();
        } else {
            view.showStartDate(dateFormat.format(DateUtils.toLocaleDate(announcement.getStartDate())));
            if (announcement.getEndDate() == null) {
                view.hideEndDate();
            } else {
                view.showEndDate(dateFormat.format(DateUtils.toLocaleDate(announcement.getEndDate())));
            }
        }
    }

    public void sendNotificationAnalytics(String notificationId) {
        analytics.trackNotificationClick(notificationId);
    }

    public Announcement getAnnouncement() {
        return announcement;
    }
}
