package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase;

/**
 * Requests for attaching a QR code to a location picked from the BC tree. Each post method takes
 * a new use case from its provider.
 */
public class QrAttachingInteractor {

    private final UseCaseExecutor useCaseExecutor;
    private final Provider<AttachQrUseCase> attachQrUseCaseProvider;
    private final Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;
    private final Provider<GetLocationUseCase> getLocationUseCaseProvider;

    public QrAttachingInteractor(UseCaseExecutor useCaseExecutor,
                                 Provider<AttachQrUseCase> attachQrUseCaseProvider,
                                 Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider,
                                 Provider<GetLocationUseCase> getLocationUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.attachQrUseCaseProvider = attachQrUseCaseProvider;
        this.getAllBcsUseCaseProvider = getAllBcsUseCaseProvider;
        this.getLocationUseCaseProvider = getLocationUseCaseProvider;
    }

    public Cancellable postGetAllBcs(ExceptionCallback<List<Location>> callback) {
        return useCaseExecutor.submit(getAllBcsUseCaseProvider.get(), NoRequestValues.NO_VALUES, callback);
    }

    /**
     * A plain lookup of the location by id, with its sub-locations.
     */
    public Cancellable postGetLocation(long parentId, boolean filterManagementCompany, ExceptionCallback<Location> callback) {
        return useCaseExecutor.submit(getLocationUseCaseProvider.get(),
                new GetLocationUseCase.RequestValues(parentId, filterManagementCompany, GetLocationUseCase.RequestValues.LOCATION_UNSPECIFIED),
                callback);
    }

    public Cancellable postAttachQr(String code, long locationId, ExceptionCallback<Boolean> callback) {
        return useCaseExecutor.submit(attachQrUseCaseProvider.get(), new AttachQrUseCase.RequestValue(code, locationId), callback);
    }
}
