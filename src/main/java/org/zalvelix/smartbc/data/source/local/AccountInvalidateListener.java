/*
 * Tears down the session when the API reports it invalid. onInvalidated first clears the stored
 * push token, invalidates the Firebase token, unlinks analytics and deletes the stored account,
 * all on the calling thread. It then queues job cancellation, removal of every notification and an
 * app relaunch as one task on the TaskScheduler.
 */
package org.zalvelix.smartbc.data.source.local;

import android.content.Context;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.usecase.TaskScheduler;
import org.zalvelix.smartbc.util.AndroidUtils;

public class AccountInvalidateListener implements OnLogoutListener {
    private final Context ctx;
    private final AccountStorage accountStorage;
    private final FirebaseInstance firebaseInstance;
    private final Analytics analytics;
    private final JobServiceManager jobServiceManager;
    private final NotificationHelper helper;
    private final TaskScheduler scheduler;

    public AccountInvalidateListener(Context ctx, AccountStorage accountStorage,
                                     FirebaseInstance firebaseInstance, Analytics analytics,
                                     JobServiceManager jobServiceManager, NotificationHelper helper,
                                     TaskScheduler scheduler) {
        this.ctx = ctx;
        this.accountStorage = accountStorage;
        this.firebaseInstance = firebaseInstance;
        this.analytics = analytics;
        this.jobServiceManager = jobServiceManager;
        this.helper = helper;
        this.scheduler = scheduler;
    }

    @Override
    public void onInvalidated() {
        Log.w("Invalid session api error occurred: invalidating account data and launching sign in screen");
        // The token and account deletions run synchronously, so they are complete before the
        // queued task below can run.
        accountStorage.deletePushToken();
        firebaseInstance.invalidateToken();
        analytics.unlinkUser();
        Log.handleAccount(null);
        accountStorage.deleteAccount();
        // Cleanup that touches jobs, notifications and the app's own restart is deferred to the
        // scheduler. It runs there in a fixed order.
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                jobServiceManager.cancelJob();
                helper.removeAllNotifications();
                // The relaunch comes last, so the app restarts only after the job is cancelled and
                // the notifications are gone.
                AndroidUtils.relaunchApp(ctx);
            }
        });
    }
}
