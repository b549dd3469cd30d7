/*
 * Receives login outcomes per network; only success carries a token, and failure carries no error.
 */
package org.zalvelix.smartbc.social;

import org.zalvelix.common.model.SocialNetwork;

public interface SocialNetworkCallback {

    void onLoginSucceeded(SocialNetwork socialNetwork, String accessToken);

    void onLoginCanceled(SocialNetwork socialNetwork);

    void onLoginFailed(SocialNetwork socialNetwork);
}
