package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.model.domain.DomainMeters;
import org.zalvelix.common.model.location.ActivityParamsLocationCompact;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.component.SubmitMeterActivityComponent;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersRequestValue;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase;
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues;

/**
 * Loads and submits meter readings through the default backend, or through the external provider
 * once useExternalService has run. As in BillActivityInteractor, only "c300" is supported; any
 * other provider is reported as an error through the callback.
 */
public class SubmitMeterInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetEventUseCase> getEventProvider;
    private final Provider<SubmitMetersUseCase> submitMetersProvider;
    private final Provider<GetMetersUseCase> getMetersProvider;
    /**
     * Null until useExternalService; externalServiceInfo decides which path the posts take.
     */
    private ExternalServiceComponent externalServiceComponent;
    private ExternalServiceProviderInfo externalServiceInfo;

    SubmitMeterInteractor(UseCaseExecutor useCaseExecutor,
                          Provider<GetEventUseCase> getEventProvider,
                          Provider<SubmitMetersUseCase> submitMetersProvider,
                          Provider<GetMetersUseCase> getMetersProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getEventProvider = getEventProvider;
        this.submitMetersProvider = submitMetersProvider;
        this.getMetersProvider = getMetersProvider;
    }

    public void useExternalService(SubmitMeterActivityComponent component, ExternalServiceProviderInfo serviceProviderInfo) {
        externalServiceInfo = serviceProviderInfo;
        externalServiceComponent = component.plus(new ExternalNetworkModule(externalServiceInfo.getBaseUrl()));
    }

    public Cancellable postGetEvent(String eventId, ExceptionCallback<Event> callback) {
        return useCaseExecutor.submit(getEventProvider.get(), new GetEventUseCase.RequestValues(eventId, false), callback);
    }

    /**
     * The default backend needs the location; the external provider works from its own session.
     */
    public Cancellable postGetMeters(ActivityParamsLocationCompact locationCompact, String eventId, ExceptionCallback<DomainMeters> callback) {
        if (externalServiceInfo != null) {
            if ("c300".equals(externalServiceInfo.getProvider())) {
                return useCaseExecutor.submit(externalServiceComponent.getMetersC300UseCase(), new GetMetersC300UseCase.RequestValue(eventId), callback);
            }
            handleUnknownProvider(callback);
            return null;
        }
        return useCaseExecutor.submit(getMetersProvider.get(), new GetMetersUseCase.RequestValue(locationCompact.getId(), eventId), callback);
    }

    public Cancellable postSubmitMeters(List<DomainMeterInfo> listToSubmit, String eventId, ExceptionCallback<Boolean> callback) {
        SubmitMetersRequestValue requestValue = new SubmitMetersRequestValue(listToSubmit, eventId);
        if (externalServiceInfo != null) {
            if ("c300".equals(externalServiceInfo.getProvider())) {
                return useCaseExecutor.submit(externalServiceComponent.submitMetersC300UseCase(), requestValue, callback);
            }
            handleUnknownProvider(callback);
            return null;
        }
        return useCaseExecutor.submit(submitMetersProvider.get(), requestValue, callback);
    }

    public void restoreExternalServiceSession(ExceptionCallback<UserC300> callback) {
        if (externalServiceInfo == null) {
            IllegalStateException e = new IllegalStateException("No serviceProvider for restore session");
            Log.ec(e);
            callback.onException(e);
        } else if ("c300".equals(externalServiceInfo.getProvider())) {
            useCaseExecutor.submit(externalServiceComponent.restoreSessionC300UseCase(), new ProviderInfoRequestValues(externalServiceInfo), callback);
        } else {
            handleUnknownProvider(callback);
        }
    }

    private void handleUnknownProvider(ExceptionCallback callback) {
        IllegalStateException e = new IllegalStateException("serviceProvider not supported: " + externalServiceInfo.getProvider());
        Log.ec(e);
        callback.onException(e);
    }
}
