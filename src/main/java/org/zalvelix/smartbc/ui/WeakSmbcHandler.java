/*
 * Adapts ExceptionCallback to a WeakSmbcHandlerCallback host. onSuccess and onException post
 * through UiHandler, so onRequestCompleted and onRequestError run on this handler's thread, and
 * only while the host is still reachable.
 */
package org.zalvelix.smartbc.ui;

import org.zalvelix.common.interfaces.ExceptionCallback;

public class WeakSmbcHandler<T extends WeakSmbcHandlerCallback<U>, U> extends UiHandler<T> implements ExceptionCallback<U> {

    public WeakSmbcHandler(T host) {
        super(host);
    }

    @Override
    protected void handleError(final Exception e) {
        host().onRequestError(e);
    }

    /**
     * The cast holds for bodies that came in through onSuccess as a U.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void handleSuccess(Object result) {
        host().onRequestCompleted((U) result);
    }

    @Override
    public void onSuccess(U model) {
        sendSuccess(model);
    }

    @Override
    public void onException(Exception e) {
        sendError(e);
    }
}
