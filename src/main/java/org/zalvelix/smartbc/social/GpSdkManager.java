/*
 * Handles Google sign-in through a single shared GoogleApiClient. initialize builds the client
 * once from an AppCompatActivity, and login starts the sign-in screen when the client is
 * connected. onActivityResult reads the returned account and reports its ID token, or a failure,
 * to SocialNetworkManager. Connection problems go to a listener that tries the SDK's resolution
 * flow, and finalize releases the client so initialize can build a new one.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.StringUtils;

public final class GpSdkManager {

    /**
     * Request code shared by the sign-in screen and the connection resolution flow;
     * onActivityResult recognises results only by this value.
     */
    private static final int RESOLUTION_REQUEST_CODE = 1230;

    /**
     * Null until initialize and again after finalize. login, logout and finalize dereference it,
     * so initialize must run first.
     */
    private static GoogleApiClient googleApiClient;

    public static void initialize(Context context) {
        final AppCompatActivity activity;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            throw new IllegalArgumentException("Context should be AppCompatActivity instance");
        }
        // A second initialize keeps the existing client, even if it is called with a different
        // activity.
        if (googleApiClient == null) {
            googleApiClient = createSdkManager(activity);
        }
    }

    /**
     * Takes a Context, so it is an overload rather than an override of Object.finalize. It stops
     * auto-management for the given activity, disconnects, and clears the field so the next
     * initialize creates a fresh client.
     */
    public static void finalize(Context context) {
        final AppCompatActivity activity;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            throw new IllegalArgumentException("Context should be AppCompatActivity instance");
        }
        googleApiClient.stopAutoManage(activity);
        googleApiClient.disconnect();
        googleApiClient = null;
    }

    static void login(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Context should be AppCompatActivity instance");
        }
        // There is no waiting or retry: a client that is still connecting reports an immediate
        // failure.
        if (googleApiClient.isConnected()) {
            activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RESOLUTION_REQUEST_CODE);
        } else {
            SocialNetworkManager.onLoginFailed(SocialNetwork.GP, "GoogleApiClient is not connected yet");
        }
    }

    static void logout() {
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
        }
    }

    /**
     * Example: requestCode 1230 is consumed and returns true whatever the sign-in outcome, while
     * any other code returns false. Because the resolution flow also uses 1230, its result is
     * parsed here as a sign-in result too.
     */
    static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        final boolean resultProcessed;
        switch (requestCode) {
            case RESOLUTION_REQUEST_CODE:
                final GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (signInResult == null) {
                    SocialNetworkManager.onLoginFailed(SocialNetwork.GP, "GoogleSignInResult should not be null");
                } else if (signInResult.isSuccess()) {
                    final GoogleSignInAccount acct = signInResult.getSignInAccount();
                    if (acct == null) {
                        SocialNetworkManager.onLoginFailed(SocialNetwork.GP, "Google account should not be null");
                    } else {
                        final String idToken = acct.getIdToken();

                        // A missing ID token is logged, so failed Google logins can be traced, and reported as a failure
                        if (!StringUtils.isEmpty(idToken)) {
                            SocialNetworkManager.onLoginSucceeded(SocialNetwork.GP, idToken);
                        } else {
                            Log.w("GP login succeeded, but accessToken string is null or empty");
                            SocialNetworkManager.onLoginFailed(SocialNetwork.GP, "GP login succeeded, but accessToken string is null or empty");
                        }
                    }
                } else {
                    // The result's string form becomes the error text when sign-in did not
                    // succeed.
                    SocialNetworkManager.onLoginFailed(SocialNetwork.GP, "GoogleSignInResult: " + signInResult);
                }
                resultProcessed = true;
                break;
            default:
                resultProcessed = false;
                break;
        }
        return resultProcessed;
    }

    private static GoogleApiClient createSdkManager(AppCompatActivity activity) {
        // DEFAULT_SIGN_IN covers the user's ID and basic profile; an ID token is requested as well
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // enableAutoManage ties the connection to the activity's lifecycle, connecting and
        // disconnecting it along with the activity, and routes connection failures to the listener
        // below.
        return new GoogleApiClient.Builder(activity.getApplicationContext())
                .enableAutoManage(activity, createOnConnectionFailedCallback(activity))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private static GoogleApiClient.OnConnectionFailedListener createOnConnectionFailedCallback(final Activity context) {
        return new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // With a resolution, the SDK's own screen is started to fix the problem. Without
                // one, the ConnectionResult itself is passed on as the failure.
                if (connectionResult.hasResolution()) {
                    try {
                        connectionResult.startResolutionForResult(context, RESOLUTION_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        SocialNetworkManager.onLoginFailed(SocialNetwork.GP, e);

                        // Resolution could not be started, try connecting again
                        googleApiClient.connect();
                    }
                } else {
                    SocialNetworkManager.onLoginFailed(SocialNetwork.GP, connectionResult);
                }
            }
        };
    }

}
