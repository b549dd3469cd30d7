/*
 * Builds the networking stack in dependency order: a base URL read from settings, an OkHttp client
 * that stamps each request with Accept, User-Agent and, for an authorized account, a session
 * cookie, a Retrofit instance joining that client to Gson and the base URL, and the
 * SmartSpaceService proxy. The client also registers an account callback so that signing out, or
 * signing in under another session, cancels calls in flight.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    String provideBaseUrl(final SettingsDataSource settingsDataSource) {
        return settingsDataSource.getBaseApiUrl();
    }

    OkHttpClient provideOkhttpClient(
            final SettingsDataSource settingsDataSource,
            AccountChangedListener accountChangedListener,
            IAccount account) {

        // Reads may wait up to 60 seconds, twice the 30-second write and connect limits. The
        // builder is kept because the account callback below builds from it again to reach the
        // shared dispatcher.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // Headers are added per request, so Accept and User-Agent reflect the
                        // settings at send time.
                        Request.Builder requestbuilder = originalRequest.newBuilder()
                                .addHeader("Accept", settingsDataSource.getRequestAcceptHeader())
                                .addHeader("User-Agent", settingsDataSource.getSystemInformationHeader());
                        // The captured account is checked on every request; when authorized, its
                        // sid becomes a cookie, so sid abc gives Cookie: sbcsid=abc.
                        if (account.isAuthorized()) {
                            Log.d("account: " + account.toString());
                            requestbuilder.addHeader("Cookie", "sbcsid=" + account.getSid());
                        } else
                            Log.d("account not authorized");
                        Request request = requestbuilder.build();
                        return chain.proceed(request);
                    }
                });

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.ir(message);
            }
        });

        // Debug builds log full bodies; other builds log only request and response lines.
        if (AndroidUtils.isDebugBuildType())
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added after the header interceptor, so logged requests already carry the added headers.
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient okHttpClient = builder.build();
        accountChangedListener.addListener(new AccountCallback() {
            @Override
            public void onUpdated(IAccount account) {
            }

            @Override
            public void onSignedOut() {
                // Clients built from one OkHttp builder share its Dispatcher, so this cancels
                // queued and running calls of the returned client too.
                builder.build().dispatcher().cancelAll();
            }

            @Override
            public void onSignedIn(IAccount signedIn) {
                // Cancels only when the module's account is authorized and its sid differs from
                // the new one: sids abc and xyz cancel, abc and abc do not.
                if(account.isAuthorized() && !account.getSid().equals(signedIn.getSid()))
                    builder.build().dispatcher().cancelAll();
            }
        });

        return okHttpClient;
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, String baseUrl) {
        // Retrofit throws IllegalArgumentException for a base URL that is malformed or whose path
        // does not end in a slash.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    SmartSpaceService provideApi(Retrofit retrofit) {
        return retrofit.create(SmartSpaceService.class);
    }
}
