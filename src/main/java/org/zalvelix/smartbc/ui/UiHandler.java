/*
 * Delivers results from background work to a UI host on this handler's thread. sendSuccess and
 * sendError post a message, and handleMessage later calls handleSuccess or handleError. The host
 * is held weakly, so a pending message does not keep it alive. A message is dropped when the host
 * has been collected or, for a Fragment or Activity host, when AndroidUtils.isUiSafe rejects it.
 */
package org.zalvelix.smartbc.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.zalvelix.smartbc.util.AndroidUtils;

public abstract class UiHandler<T> extends Handler {

    private final static int FAILURE = 1;
    private final static int SUCCESS = 2;

    private final WeakReference<T> weakReference;

    protected UiHandler(T host) {
        this.weakReference = new WeakReference<>(host);
    }

    protected T host() {
        return weakReference.get();
    }

    public void sendError(Exception e) {
        obtainMessage(FAILURE, e).sendToTarget();
    }

    public void sendSuccess(Object body) {
        obtainMessage(SUCCESS, body).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (host() == null) {
            return;
        }

        if (host() instanceof Fragment) {
            if (!AndroidUtils.isUiSafe((Fragment) host())) {
                return;
            }
        } else if (host() instanceof Activity) {
            if (!AndroidUtils.isUiSafe((Activity) host())) {
                return;
            }
        }

        switch (msg.what) {
            case FAILURE:
                handleError((Exception) msg.obj);
                break;
            case SUCCESS:
                // A null success body is turned into an IOException, so handleSuccess never
                // receives null.
                if (msg.obj != null) {
                    handleSuccess(msg.obj);
                } else {
                    handleError(new IOException("result is null"));
                }
                break;
            // Any other message code is ignored without calling either callback.
            default:
                break;
        }
    }

    protected abstract void handleError(Exception e);

    protected abstract void handleSuccess(Object result);
}
