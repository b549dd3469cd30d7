/*
 * Builds the C300 HTTP stack as a chain: an OkHttpClient with fixed timeouts and a header
 * interceptor, a Retrofit on that client with a Gson converter and the base URL given at
 * construction, and the C300Service created from that Retrofit. The base URL and the addCookies
 * flag, true for the one-argument constructor, are the only state.
 */
package org.zalvelix.smartbc.injection.modules;

import android.os.Build;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbcapi.api.C300Service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExternalNetworkModule {

	private final String baseUrl;
	private final boolean addCookies;

	public ExternalNetworkModule(String baseUrl) {
		this.baseUrl = baseUrl;
		this.addCookies = true;
	}

	public ExternalNetworkModule(String baseUrl, boolean addCookies) {
		this.baseUrl = baseUrl;
		this.addCookies = addCookies;
	}

	OkHttpClient provideC300OkhttpClient(UserC300 user) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.connectTimeout(30, TimeUnit.SECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// Built per request from Build values, e.g. a device model X on API 28
						// ends the header with "(X; Android API Level: 28; ru-RU;)".
						String userAgentHeader = "Appcelerator Titanium/5.2.2 (" + Build.MODEL + "; Android API Level: " + Build.VERSION.SDK_INT + "; ru-RU;)";
						Request.Builder request = chain.request().newBuilder().addHeader("User-Agent", userAgentHeader);
						// The user is fixed when the client is built; a null user, a null cookie
						// or addCookies false each leave out the Cookie header, yet the request
						// still proceeds.
						if (user != null) {
							if (addCookies && (user.getCoockie() != null)) {
								request.addHeader("Cookie", user.getCoockie());
							} else {
								Log.d("user 'C300' not authorized");
							}
						} else {
							Log.ec("user 'C300' is null");
						}
						return chain.proceed(request.build());
					}
				});

		// Added after the header interceptor, so in non-release builds the logged requests already
		// carry the User-Agent header.
		if (!AndroidUtils.isReleaseBuildType()) {
			final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addInterceptor(loggingInterceptor);
		}
		return builder.build();
	}

	Retrofit provideC300Retrofit(Gson gson, OkHttpClient client) {
		return new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create(gson))
				.baseUrl(baseUrl)
				.client(client)
				.build();
	}

	C300Service provideC300Api(Retrofit retrofit) {
		return retrofit.create(C300Service.class);
	}
}
