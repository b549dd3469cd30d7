/*
 * Forwards a geographic position to the location lookup use-case through the shared executor,
 * which delivers the resulting list of Location objects to the caller's callback.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.GeoPosition;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase;

public class ActionsTabInteractor {

    private final UseCaseExecutor executor;
    private final Provider<GetBcsByGeoUseCase> getBcsByGeoUseCase;

    ActionsTabInteractor(UseCaseExecutor executor, Provider<GetBcsByGeoUseCase> getBcsByGeoUseCase) {
        this.executor = executor;
        this.getBcsByGeoUseCase = getBcsByGeoUseCase;
    }

    /**
     * A use-case is taken from the provider on each call and nothing is returned, so this request
     * cannot be cancelled from here.
     */
    public void postGetLocations(GeoPosition geoPosition, ExceptionCallback<List<Location>> callback) {
        executor.submit(getBcsByGeoUseCase.get(), new GetBcsByGeoUseCase.RequestValues(geoPosition), callback);
    }
}
