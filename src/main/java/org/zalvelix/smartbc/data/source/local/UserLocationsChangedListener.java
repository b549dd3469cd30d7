package org.zalvelix.smartbc.data.source.local;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.zalvelix.common.interfaces.UserLocationsCallback;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public class UserLocationsChangedListener {
    private final TaskScheduler scheduler;
    /**
     * Keys are held weakly, so a callback with no other strong reference is dropped without
     * removeListener. Access is guarded by synchronizing on the map and the null values are unused.
     */
    private final WeakHashMap<UserLocationsCallback, Object> listeners;

    public UserLocationsChangedListener(TaskScheduler scheduler) {
        this.scheduler = scheduler;
        this.listeners = new WeakHashMap<>();
    }

    public void addListener(UserLocationsCallback listener) {
        synchronized (listeners) { listeners.put(listener, null); }
    }

    public void removeListener(UserLocationsCallback listener) {
        synchronized (listeners) { listeners.remove(listener); }
    }

    public void notifyUpdated() {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                List<UserLocationsCallback> snapshot;
                synchronized (listeners) { snapshot = new ArrayList<>(listeners.keySet()); }
                for (UserLocationsCallback listener : snapshot) {
                    if (listener != null) {
                        listener.userLocationsUpdated();
                    }
                }
            }
        });
    }
}
