/*
 * Builds and sends authenticated JSON requests to the backend, whose base URL is read once from
 * settings by initialize and shared by every URL getter here and in subclasses. tryCompleteAuth
 * sends nothing unless the stored account is authorized. tryCompleteInternal then checks
 * connectivity and hands HttpApiUtils a factory that calls createConnection for each attempt.
 * createConnection opens the connection and applies, in order, the session cookie, the headers and
 * the JSON body, writing the body at once. Network failures surface as NoInternetError, while an
 * invalid session is reported to AccountManager and turned into a null result.
 */
package org.zalvelix.smartbc.api;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.exception.AbstractApiException;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.manager.AccountManager;
import org.zalvelix.smartbc.util.NetworkUtils;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.SystemInformationUtils;
import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;
import org.zalvelix.smartbcapi.api.exception.InvalidSessionApiException;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;
import org.zalvelix.smartbcapi.api.exception.UnableToParseServerAnswerException;

public class HttpApi {
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Null until initialize runs, so initialize must come first. The getters append relative paths
     * such as "privacy/" directly, so the stored base has to end with a slash to form valid URLs.
     */
    private static String BASE_API_SECURE_URL;

    public static void initialize(SettingsDataSource settingsDataSource) {
        BASE_API_SECURE_URL = settingsDataSource.getBaseApiUrl();
    }

    public static String getApiSecureUrl() {
        return BASE_API_SECURE_URL;
    }

    public static String getPolicyUrl() {
        return HttpApi.getApiSecureUrl() + "privacy/";
    }

    public static String getSellingPolicyUrl() {
        return HttpApi.getApiSecureUrl() + "selling-policy/";
    }

    public static String getUserAgreementUrl() {
        return HttpApi.getApiSecureUrl() + "eula/";
    }

    protected static JSONObject tryCompleteAuth(final Context context, final URL url,
            final String method, final Object params, boolean isJsonResponse)
            throws AbstractApiException, UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError {
        return tryCompleteAuth(context, url, method, null, params, isJsonResponse);
    }

    protected static JSONObject tryCompleteAuth(final Context context, final URL url,
            final String method, final List<NameValuePair> headers, final Object params,
            boolean isJsonResponse)
            throws AbstractApiException, UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError {
        // The account is checked before any connection is opened. An unauthorized account yields
        // null rather than an exception, so callers must treat null as "not sent".
        final IAccount account = AccountManager.restoreAccount();
        if (!(account.isAuthorized())) {
            Log.e("Interrupted http request execution: Account not authorized");
            return null;
        }
        return tryCompleteInternal(context, url, method, headers, params, true, isJsonResponse);
    }

    private static JSONObject tryCompleteInternal(final Context context, final URL url,
            final String method, final List<NameValuePair> headers, final Object params,
            final boolean tryLogin, final boolean isJsonResponse)
            throws AbstractApiException, UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError {
        // Connectivity is checked once, before the first attempt, not before each retry.
        if (!NetworkUtils.hasInternetConnection(context.getApplicationContext())) {
            throw new NoInternetError();
        }
        try {
            // Each attempt calls createConnection again, so the cookie is looked up and the body
            // rewritten per attempt.
            return HttpApiUtils.sendRepeatedInteractive(new HttpApiUtils.ConnectionFactory() {
                @Override
                public HttpURLConnection create() throws IOException {
                    return createConnection(url, method, headers, params, tryLogin,
                            isJsonResponse);
                }
            });
        } catch (final IOException e) {
            Log.w(e.getMessage());
            throw new NoInternetError();
        } catch (InvalidSessionApiException e) {
            // An invalid session is not rethrown: AccountManager is told, and the method falls
            // through to return null.
            Log.ec("InvalidSessionApiException url:" + url.toString(), e);
            AccountManager.onInvalidSessionOccurred(context);
        }
        return null;
    }

    protected static HttpURLConnection createConnection(final URL url, final String method,
            final List<NameValuePair> headers, final Object params, boolean tryLogin,
            boolean isJsonResponse) throws IOException {
        // When params are present, getOutputStream in addParamsToConnection connects implicitly,
        // so every header has to be set before that call; this is why the body is added last.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setUseCaches(false);
        addSidCookieToConnection(connection, tryLogin);
        addHeadersToConnection(connection, headers);
        addParamsToConnection(connection, params);
        return connection;
    }

    private static void addSidCookieToConnection(HttpURLConnection connection, boolean tryLogin) {
        // The account is restored again for each connection rather than passed in; without
        // authorization the request goes out with no Cookie header.
        IAccount account = AccountManager.restoreAccount();
        if (account.isAuthorized()) {
            Log.i("account authorized");
            connection.setRequestProperty("Cookie", "sbcsid=" + account.getSid());
        } else {
            Log.i("account not authorized");
        }
    }

    private static void addHeadersToConnection(HttpURLConnection connection,
            List<NameValuePair> headers) throws IOException {
        // User-Agent is set before the caller's headers, so a caller header with the same name
        // replaces it, since setRequestProperty overwrites.
        connection.setRequestProperty("User-Agent",
                SystemInformationUtils.USER_AGENT_SYSTEM_INFORMATION);
        if (headers != null) {
            for (NameValuePair nameValuePair : headers) {
                connection.setRequestProperty(nameValuePair.getName(), nameValuePair.getValue());
            }
        }
    }

    private static void addParamsToConnection(HttpURLConnection connection, Object params)
            throws IOException {
        if (params != null) {
            String paramsString;
            if (params instanceof String) {
                paramsString = (String) params;
            } else if (params instanceof List) {
                JSONObject paramsJson = new JSONObject();
                // A list becomes a flat JSON object of string values; a repeated name keeps its
                // last value, e.g. [a=1, a=2] becomes {"a":"2"}.
                for (NameValuePair nameValuePair : (List<NameValuePair>) params) {
                    try {
                        paramsJson.put(nameValuePair.getName(), nameValuePair.getValue());
                    } catch (JSONException e) {
                        // If put fails, the method returns without writing a body, and the request
                        // is still sent without one.
                        return;
                    }
                }
                paramsString = paramsJson.toString();
            } else {
                throw new IllegalArgumentException("Params should be String or List<NameValuePair>");
            }
            // An empty string sends no body, but an empty list still sends "{}" because its JSON
            // text is never empty.
            if (!StringUtils.isEmpty(paramsString)) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("charset", "utf-8");
                OutputStreamWriter writer = new OutputStreamWriter(
                        connection.getOutputStream());
                writer.write(paramsString);
                // Closing the writer closes the request output stream, which completes the body
                // before the response is read.
                writer.close();
            }
        }
    }
}
