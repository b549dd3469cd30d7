/*
 * Passes account lifecycle events on to registered AccountCallback instances. Storage code calls
 * the package-private notify methods. Each one queues a single task on the TaskScheduler, which
 * walks the listener set and calls onSignedIn, onUpdated or onSignedOut on every non-null entry.
 * Callbacks therefore run on whatever thread the scheduler uses, not on the caller's thread.
 */
package org.zalvelix.smartbc.data.source.local;

import java.util.concurrent.CopyOnWriteArraySet;

import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public class AccountChangedListener {
    private final TaskScheduler scheduler;
    /**
     * A copy-on-write set ignores duplicate registrations. Each loop iterates over a snapshot, so
     * a callback that adds or removes listeners does not disturb the delivery in progress.
     */
    private final CopyOnWriteArraySet<AccountCallback> listeners;

    public AccountChangedListener(TaskScheduler scheduler) {
        this.scheduler = scheduler;
        this.listeners = new CopyOnWriteArraySet<>();
    }

    public void addListener(AccountCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountCallback listener) {
        listeners.remove(listener);
    }

    void notifyAccountCreated(final IAccount account) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                // The set is read when the task runs, not when notify is called. A listener added
                // in between still receives the event.
                for (AccountCallback listener : listeners) {
                    // The set accepts null, so a null passed to addListener is skipped here rather
                    // than causing a NullPointerException.
                    if (listener != null) {
                        listener.onSignedIn(account);
                    }
                }
            }
        });
    }

    void notifyAccountChanged(final IAccount account) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                for (AccountCallback listener : listeners) {
                    if (listener != null) {
                        listener.onUpdated(account);
                    }
                }
            }
        });
    }

    void notifyAccountDeleted() {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                for (AccountCallback listener : listeners) {
                    if (listener != null) {
                        listener.onSignedOut();
                    }
                }
            }
        });
    }
}
