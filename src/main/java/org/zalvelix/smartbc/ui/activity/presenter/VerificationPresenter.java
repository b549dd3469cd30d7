/*
 * Turns view actions into interactor requests and routes each reply back to the view through one
 * of four callback objects, each wrapped in a new WeakSmbcHandler per request. Every request
 * posted to the interactor is preceded by showProgress. The verification path stores its inputs
 * and provider info so that a restore reply can repeat the request. The sessionRestored flag,
 * shared by the verification and restore callbacks, limits that repeat to one per failure chain.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.exception.UnauthorizedC300ApiException;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.location.LocationType;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor;
import org.zalvelix.smartbc.ui.activity.view.VerificationView;
import org.zalvelix.smartbc.util.AndroidUtils;

/**
 * Drives the verification screen: with a location it asks for what that location's type needs for
 * verification, without one it lists the account's verified locations. In prodom, verification
 * itself runs in the prodom verification screen.
 */
public class VerificationPresenter {
    private final VerificationView view;
    private final IAccount account;
    private final VerificationInteractor interactor;
    private final Analytics analytics;
    private final AccountStorage accountStorage;

    /**
     * Kept for a retry after the external provider's session is restored.
     */
    private String accountNumber;
    private String ownerSurname;
    /**
     * Handed to the view if restoring the session fails, so the view knows which provider became
     * invalid.
     */
    private ExternalServiceProviderInfo externalServiceInfo;
    /**
     * Set only when an unauthorized error starts a restore. It is cleared on success, on any later
     * verification error and when the restore fails, so the next verification gets its own single
     * retry.
     */
    private boolean sessionRestored;

    /**
     * One instance of each callback lives as long as the presenter and is reused across requests.
     */
    private final LocationsCallback locationsCallback = new LocationsCallback();
    private final VerificationCallback verificationCallback = new VerificationCallback();
    private final DeleteCallback deleteCallback = new DeleteCallback();
    private final RestoreSessionCallback restoreSessionCallback = new RestoreSessionCallback();

    /**
     * Package-private; VerificationPresenter_Factory in this package builds it.
     */
    VerificationPresenter(VerificationView view, IAccount account, VerificationInteractor interactor,
                          Analytics analytics, AccountStorage accountStorage) {
        this.view = view;
        this.account = account;
        this.interactor = interactor;
        this.analytics = analytics;
        this.accountStorage = accountStorage;
    }

    /**
     * A null location lists verified locations from the owner location ids stored on the account.
     * In prodom a given location goes straight to verifyLocation with no inputs, which may still
     * redirect to sign-in; otherwise the view shows fields for the type's mode.
     */
    public void init(Location location) {
        if (location == null) {
            displayVerifiedLocations(accountStorage.getAccount().getOwnerLocations());
        } else if (AndroidUtils.isProdom()) {
            verifyLocation(null, null);
        } else {
            view.displayVerificationField(location, getVerificationMode(location));
        }
    }

    /**
     * 0: account number only, 1: owner surname only, 2: both, 3: no input, as in
     * VerificationProdomPresenter.
     */
    private static int getVerificationMode(Location location) {
        LocationType type = location.getLocationType();
        // A missing type, or one that is not verifiable, counts the same as having no parameters.
        List<String> params = type == null || !type.isVerifiable() ? null : type.getVerificationParams();
        if (params == null) {
            return 3;
        }
        // Example: [account_number, owner_surname] gives 2, [owner_surname] gives 1,
        // [account_number] gives 0, and an empty list or one holding only other keys gives 3.
        if (params.contains("account_number")) {
            return params.contains("owner_surname") ? 2 : 0;
        }
        return params.contains("owner_surname") ? 1 : 3;
    }

    private void displayVerifiedLocations(List<Long> locationIds) {
        // No ids means no request: the view gets an empty list at once and progress is never
        // shown.
        if (locationIds == null || locationIds.isEmpty()) {
            view.displayVerifiedLocations(new ArrayList<Location>());
            return;
        }
        view.showProgress();
        interactor.postGetVerifiedLocations(locationIds, new WeakSmbcHandler<>(locationsCallback));
    }

    /**
     * A user who has not signed in is sent to sign in first; the view calls this again afterwards.
     */
    public void verifyLocation(String accountNumber, String ownerSurname) {
        // Temporary accounts are treated like unauthorized ones.
        if (!account.isAuthorized() || account.isTemporary()) {
            view.createSignInBeforeVerify();
            return;
        }
        // Checked after sign-in, so prodom also needs an authorized, non-temporary account before
        // its screen opens.
        if (AndroidUtils.isProdom()) {
            view.startProdomVerification();
            return;
        }
        this.accountNumber = accountNumber;
        this.ownerSurname = ownerSurname;
        Location location = view.getLocationToVerify();
        // The provider info for "verification" is looked up and registered with the interactor on
        // every call, including a retry, before the request is posted.
        externalServiceInfo = location.externalServiceProvider("verification");
        interactor.useExternalService(view.getComponent(), externalServiceInfo);
        view.showProgress();
        interactor.postVerifyLocation(location, accountNumber, ownerSurname, new WeakSmbcHandler<>(verificationCallback));
    }

    public void deleteLocations(List<Location> locations) {
        view.showProgress();
        interactor.postDeleteLocations(locations, new WeakSmbcHandler<>(deleteCallback));
    }

    private class LocationsCallback implements WeakSmbcHandlerCallback<List<Location>> {
        @Override
        public void onRequestCompleted(List<Location> result) {
            view.hideProgress();
            view.displayVerifiedLocations(result);
        }

        @Override
        public void onRequestError(Exception e) {
            view.onVerificationError(e);
        }
    }

    private class VerificationCallback implements WeakSmbcHandlerCallback<List<Long>> {
        @Override
        public void onRequestCompleted(List<Long> result) {
            sessionRestored = false;
            analytics.track("verification_success");
            view.onVerificationCompleted();
        }

        /**
         * An expired external session is restored first, then the same verification is repeated once.
         */
        @Override
        public void onRequestError(Exception e) {
            // Example: a first unauthorized error sets the flag and restores the session. If the
            // repeated request fails unauthorized again, the flag is already set, so the error
            // reaches the view and the flag is cleared.
            if (e instanceof UnauthorizedC300ApiException && !sessionRestored) {
                sessionRestored = true;
                interactor.restoreExternalServiceSession(new WeakSmbcHandler<>(restoreSessionCallback));
            } else {
                sessionRestored = false;
                view.onVerificationError(e);
            }
        }
    }

    private class DeleteCallback implements WeakSmbcHandlerCallback<List<Long>> {
        @Override
        public void onRequestCompleted(List<Long> result) {
            view.hideProgress();
            // The delete reply carries ids, which reload the list through
            // displayVerifiedLocations; a null or empty reply shows an empty list without a new
            // request.
            displayVerifiedLocations(result);
        }

        @Override
        public void onRequestError(Exception e) {
            view.onVerificationError(e);
        }
    }

    private class RestoreSessionCallback implements WeakSmbcHandlerCallback<UserC300> {
        @Override
        public void onRequestCompleted(UserC300 result) {
            // Replays with the stored inputs. verifyLocation checks authorization and prodom
            // again, so the replay may end at sign-in or the prodom screen instead.
            verifyLocation(accountNumber, ownerSurname);
        }

        @Override
        public void onRequestError(Exception e) {
            // Clears the flag so a later attempt from the view may restore again, and hides the
            // progress that was still showing from the failed request.
            sessionRestored = false;
            view.hideProgress();
            view.onExternalProviderInvalidated(externalServiceInfo);
        }
    }
}
