/*
 * Declares what a meter submission screen must offer. It covers loading meters and an Event,
 * showing and hiding the keyboard and progress, and submitting complete or uncompleted
 * DomainMeterInfo lists. It also reports results and errors, and handles the sign-in, verification
 * and external-provider cases.
 */
package org.zalvelix.smartbc.ui.activity.view;

import java.util.List;

import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.model.domain.DomainMeters;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.smartbc.ui.activity.component.SubmitMeterActivityComponent;

public interface SubmitActivityView {

    SubmitMeterActivityComponent getComponent();

    void onRequestMetersCompleted(DomainMeters result);

    void showLoading();

    void hideLoading();

    void showKeyboard();

    void hideKeyboard();

    void showSubmitProgress();

    void hideSubmitProgress();

    void onRequestMetersError(Exception e);

    void onEventNotSupported();

    /**
     * This matches Android's Activity.finish(), so an Activity implementing this interface already
     * satisfies it.
     */
    void finish();

    void submitMeters(List<DomainMeterInfo> tmpValues);

    void onSubmitMetersCompleted();

    void onSubmitError(Exception e);

    void onRequestEventCompleted(Event event);

    void onRequireSignIn();

    void onExternalProviderInvalidated(ExternalServiceProviderInfo externalServiceProviderInfo);

    void onRequireVerification(long sbcLocationId);

    void setToolbarElevationVisibility(boolean isRequired);

    void sendSignificantlyDiffersEvent();

    /**
     * This is a separate entry point from submitMeters. It takes the same list type, so which flow
     * runs depends on which method the caller invokes.
     */
    void submitUncompletedMeters(List<DomainMeterInfo> tmpValues);
}
