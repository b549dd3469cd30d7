/*
 * Each post method pairs a use case with its request values and hands them to UseCaseExecutor,
 * which reports through the ExceptionCallback and returns a Cancellable. useExternalService sets
 * externalServiceInfo and externalServiceComponent together, so both are null or both are set. It
 * must run before postVerifyLocation or restoreExternalServiceSession for either to reach an
 * external provider. Loading and deleting go through the injected providers whatever the external
 * service state. An unsupported provider is logged and passed to the callback as an
 * IllegalStateException instead of being thrown.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.component.VerificationActivityComponent;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues;

/**
 * Loads, verifies and deletes the account's verified locations. Verification goes to the app's
 * backend, or to the location's external provider once useExternalService has run; as in
 * BillActivityInteractor, only "c300" is supported.
 */
public class VerificationInteractor {
    private final UseCaseExecutor useCaseExecutor;
    /**
     * Each request takes its use case from the provider's get() at the time of the call.
     */
    private final Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider;
    private final Provider<VerifyLocationUseCase> verifyLocationProvider;
    private final Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider;
    /**
     * Built from the provider's base URL; it supplies the c300 use cases.
     */
    private ExternalServiceComponent externalServiceComponent;
    private ExternalServiceProviderInfo externalServiceInfo;

    VerificationInteractor(UseCaseExecutor useCaseExecutor,
                           Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider,
                           Provider<VerifyLocationUseCase> verifyLocationProvider,
                           Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getVerifiedLocationsProvider = getVerifiedLocationsProvider;
        this.verifyLocationProvider = verifyLocationProvider;
        this.deleteVerifiedLocationProvider = deleteVerifiedLocationProvider;
    }

    /**
     * A null provider info returns verification to the app's backend.
     */
    public void useExternalService(VerificationActivityComponent component, ExternalServiceProviderInfo serviceProviderInfo) {
        externalServiceInfo = serviceProviderInfo;
        // plus adds a network module aimed at the provider's base URL, so the use cases taken from
        // this component talk to that provider.
        externalServiceComponent = serviceProviderInfo == null ? null
                : component.plus(new ExternalNetworkModule(serviceProviderInfo.getBaseUrl()));
    }

    public Cancellable postGetVerifiedLocations(List<Long> locationIds, ExceptionCallback<List<Location>> callback) {
        return useCaseExecutor.submit(getVerifiedLocationsProvider.get(), new GetVerifiedLocationsUseCase.RequestValues(locationIds), callback);
    }

    /**
     * The external provider checks the location against its own account, so accountNumber and
     * ownerSurname go only to the app's backend.
     */
    public Cancellable postVerifyLocation(Location location, String accountNumber, String ownerSurname, ExceptionCallback<List<Long>> callback) {
        // No provider chosen, or useExternalService was given null: the app's backend verifies the
        // location.
        if (externalServiceInfo == null) {
            return useCaseExecutor.submit(verifyLocationProvider.get(), new VerifyLocationUseCase.RequestValues(accountNumber, ownerSurname, location), callback);
        }
        if ("c300".equals(externalServiceInfo.getProvider())) {
            // externalServiceComponent is non-null here because useExternalService sets it
            // whenever externalServiceInfo is non-null.
            return useCaseExecutor.submit(externalServiceComponent.verifyC300LocationUseCase(), new VerifyC300LocationUseCase.RequestValues(location), callback);
        }
        handleUnknownProvider(callback);
        // No request was started, so callers get null rather than a Cancellable and must allow for
        // it.
        return null;
    }

    public Cancellable postDeleteLocations(List<Location> locations, ExceptionCallback<List<Long>> callback) {
        return useCaseExecutor.submit(deleteVerifiedLocationProvider.get(), new DeleteVerifiedLocationUseCase.RequestValues(locations), callback);
    }

    public void restoreExternalServiceSession(ExceptionCallback<UserC300> callback) {
        // Restoring a session has no backend fallback; without a provider the callback gets an
        // IllegalStateException.
        if (externalServiceInfo == null) {
            IllegalStateException e = new IllegalStateException("No serviceProvider for restore session");
            Log.ec(e);
            callback.onException(e);
        } else if ("c300".equals(externalServiceInfo.getProvider())) {
            // The Cancellable from submit is dropped, so a caller cannot cancel this request.
            useCaseExecutor.submit(externalServiceComponent.restoreSessionC300UseCase(), new ProviderInfoRequestValues(externalServiceInfo), callback);
        } else {
            handleUnknownProvider(callback);
        }
    }

    /**
     * The raw callback type lets one helper serve callbacks of any result type.
     * externalServiceInfo must be non-null here, which both callers ensure by checking it first.
     */
    private void handleUnknownProvider(ExceptionCallback callback) {
        IllegalStateException e = new IllegalStateException("serviceProvider not supported: " + externalServiceInfo.getProvider());
        Log.ec(e);
        callback.onException(e);
    }
}
