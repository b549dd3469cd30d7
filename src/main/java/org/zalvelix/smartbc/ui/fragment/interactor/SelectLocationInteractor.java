/*
 * Starts the two location lookups used by the location-selection screens: all business centers,
 * and one location by id. Each call takes a new use case from its provider, submits it to the
 * shared UseCaseExecutor with the callback, and returns that use case as a Cancellable. A location
 * type string is reduced to one of four known values before it reaches GetLocationUseCase.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;

/**
 * Interactor for all select location UI elements
 */
public class SelectLocationInteractor {

    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;
    private final Provider<GetLocationUseCase> getLocationUseCaseProvider;

    public SelectLocationInteractor(UseCaseExecutor useCaseExecutor,
                                    Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider,
                                    Provider<GetLocationUseCase> getLocationUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getAllBcsUseCaseProvider = getAllBcsUseCaseProvider;
        this.getLocationUseCaseProvider = getLocationUseCaseProvider;
    }

    /**
     * Needs no input, so the shared NoRequestValues.NO_VALUES instance is submitted.
     */
    public Cancellable postGetAllBcs(final ExceptionCallback<List<Location>> callback) {
        GetAllBcsUseCase useCase = getAllBcsUseCaseProvider.get();
        useCaseExecutor.submit(useCase, NoRequestValues.NO_VALUES, callback);
        return useCase;
    }

    public Cancellable postGetLocation(long locationId, boolean filterManagementCompany, String locationType,
                                         final ExceptionCallback<Location> callback) {
        GetLocationUseCase useCase = getLocationUseCaseProvider.get();
        // The type passes through getLocationUseCaseType first, so the use case only ever receives
        // one of the four recognised type strings.
        GetLocationUseCase.RequestValues requestValues =
                new GetLocationUseCase.RequestValues(locationId, filterManagementCompany, getLocationUseCaseType(locationType));
        useCaseExecutor.submit(useCase, requestValues, callback);
        return useCase;
    }

    /**
     * Returns the input unchanged when it matches one of four known types and "type_general"
     * otherwise; for example "type_common" stays "type_common" while "other" becomes
     * "type_general". A null locationType throws NullPointerException, because Java's switch on a
     * String dereferences it.
     */
    private String getLocationUseCaseType(String locationType) {
        switch (locationType) {
            case "type_general":
                return "type_general";
            case "type_verifiable":
                return "type_verifiable";
            case "type_insales":
                return "type_insales";
            case "type_common":
                return "type_common";
            default:
                return "type_general";
        }
    }
}
