/*
 * Fetches either the sub-locations of a given Location or all business centers, submitting a new
 * use case from the matching provider to the shared UseCaseExecutor. Unlike
 * SelectLocationInteractor, both methods return void, so a request started here cannot be
 * cancelled by the caller.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase;

public class UndefinedLocationInteractor {


    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetSubLocationsUseCase> subLocationsUseCase;
    private final Provider<GetAllBcsUseCase> getAllBcsUseCase;

    public UndefinedLocationInteractor(UseCaseExecutor useCaseExecutor, Provider<GetSubLocationsUseCase> subLocationsUseCase,
                                       Provider<GetAllBcsUseCase> getAllBcsUseCase) {
        this.useCaseExecutor = useCaseExecutor;
        this.subLocationsUseCase = subLocationsUseCase;
        this.getAllBcsUseCase = getAllBcsUseCase;
    }

    public void postGetSubLocations(Location location, final ExceptionCallback<List<Location>> callback) {
        // The parent Location goes into RequestValues as given; the list of children arrives
        // through callback.
        useCaseExecutor.submit(subLocationsUseCase.get(), new GetSubLocationsUseCase.RequestValues(location), callback);
    }

    public void postSetGetAllBcs(final ExceptionCallback<List<Location>> callback) {
        // Has the same effect as SelectLocationInteractor.postGetAllBcs but returns no handle.
        useCaseExecutor.submit(getAllBcsUseCase.get(), NoRequestValues.NO_VALUES, callback);
    }
}
