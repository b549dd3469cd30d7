/*
 * Declares what a location verification screen must offer: its activity mode, progress, the list
 * of verified locations, and a verification field for a location at a given registration step. It
 * also covers the edit, delete and verify actions and sign-in before verifying.
 */
package org.zalvelix.smartbc.ui.activity.view;

import java.util.List;

import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.ui.activity.component.VerificationActivityComponent;

public interface VerificationView {

    int getActivityMode();

    void showProgress();

    void hideProgress();

    void onExternalProviderInvalidated(ExternalServiceProviderInfo serviceProviderInfo);

    VerificationActivityComponent getComponent();

    void onVerificationCompleted();

    void onVerificationError(Exception e);

    void createSignInBeforeVerify();

    void setEditLocationMode(boolean value);

    void selectLocation();

    void displayVerifiedLocations(List<Location> locations);

    void displayVerificationField(Location location, int registrationStep);

    void tryToDeleteLocations();

    void tryToVerifyLocation();

    void startProdomVerification();

    /**
     * Supplies the Location that the verify actions work on.
     */
    Location getLocationToVerify();
}
