/*
 * Drops a message once the host fragment has been collected or is no longer added, before
 * UiHandler runs its own checks and dispatch.
 */
package org.zalvelix.smartbc.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

public abstract class UiFragmentHandler<T extends Fragment> extends UiHandler<T> {

    protected UiFragmentHandler(T host) {
        super(host);
    }

    @Override
    public void handleMessage(Message msg) {
        if (host() == null || !host().isAdded()) {
            return;
        }

        super.handleMessage(msg);
    }
}
