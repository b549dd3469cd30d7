/*
 * Reacts to a Firebase instance-ID token refresh. It injects its dependencies from the user
 * component, then submits a use case that sends the push token, with no request values and no
 * callback.
 */
package org.zalvelix.smartbc.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public class FCMRefreshTokenService extends FirebaseInstanceIdService {

    @Inject UseCaseExecutor executor;
    @Inject Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    @Override
    public void onTokenRefresh() {
        Log.i("onTokenRefresh()");
        // Injection happens here on each refresh, not in onCreate, so the user component is read
        // when the refresh arrives.
        App.getUserComponent().inject(this);
        executor.submit(sendPushTokenUseCaseProvider.get(), NoRequestValues.NO_VALUES, null);
    }
}
