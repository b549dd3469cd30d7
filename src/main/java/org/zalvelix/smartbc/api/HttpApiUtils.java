/*
 * Sends one HTTP request, retries it on transient server statuses, and turns the reply into a
 * JSONObject or a typed exception. sendRepeatedInteractive is the retrying entry point: it
 * recurses with a growing attempt count and a fixed start time, asking the ConnectionFactory for a
 * new connection each time. Both execute overloads share one status classification through the
 * static code sets. They wrap a top-level JSON array under "result" and route bodies carrying code
 * or message through processApiError. The HttpUriRequest overload runs on an Apache client whose
 * https hostname verifier is wrapped in MyVerifier.
 */
package org.zalvelix.smartbc.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;
import org.zalvelix.smartbcapi.api.exception.AutoApiException;
import org.zalvelix.smartbcapi.api.exception.CriticalApiException;
import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;
import org.zalvelix.smartbcapi.api.exception.InvalidSessionApiException;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;
import org.zalvelix.smartbcapi.api.exception.ServiceTemporaryUnavailableException;
import org.zalvelix.smartbcapi.api.exception.TemporaryApiException;
import org.zalvelix.smartbcapi.api.exception.UnableToParseServerAnswerException;
import org.zalvelix.smartbcapi.api.exception.UnknownNetworkException;

public class HttpApiUtils {
    /**
     * A TemporaryApiException from these statuses triggers a retry in
     * sendRepeatedInteractiveInternal; the statuses in the other sets end the request at once.
     */
    private static Set<Integer> temporaryErrorsSet = new HashSet<>(
            Arrays.asList(408, 410, 420, 423, 502, 504, 503, 507));
    private static Set<Integer> criticalErrorsSet = new HashSet<>(
            Arrays.asList(402, 405, 406, 409, 411, 412, 413, 414,
                    415, 416, 417, 422, 424, 500, 501, 505));
    private static Set<Integer> proxyErrorsSet = new HashSet<>(Arrays.asList(305, 407, 511));
    private static Set<Integer> redirectErrorsSet = new HashSet<>(Arrays.asList(301, 302, 307));
    /**
     * These statuses are expected to carry a JSON error body with code and message, which is read
     * and turned into a typed exception.
     */
    private static Set<Integer> apiErrorsSet = new HashSet<>(Arrays.asList(400, 401, 403, 404));

    /**
     * Opens a new connection for each attempt, as a used connection answers again with its first
     * response without sending the request.
     */
    public interface ConnectionFactory {
        HttpURLConnection create() throws IOException;
    }

    public static JSONObject sendRepeatedInteractive(ConnectionFactory connectionFactory)
            throws ApiException, AutoApiException, TemporaryApiException,
            CriticalApiException, UnableToParseServerAnswerException,
            NoInternetError, InvalidProxySettingsError, InvalidSessionApiException, IOException {
        return sendRepeatedInteractiveInternal(connectionFactory, 0, System.currentTimeMillis());
    }

    private static JSONObject sendRepeatedInteractiveInternal(ConnectionFactory connectionFactory,
            int attempt, long startTime) throws ApiException, AutoApiException,
            TemporaryApiException, CriticalApiException,
            UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError, InvalidSessionApiException, IOException {
        // attempt counts from 0, so at most four requests are made before giving up.
        if (attempt > 3) {
            throw new ServiceTemporaryUnavailableException();
        }
        if (attempt > 0) {
            // The elapsed check comes before the sleep. Attempts 1 to 3 sleep 3333, 6666 and 10000
            // ms, so by attempt 3 the earlier sleeps alone total 9999 ms, and any request time
            // pushes it past the 10000 ms limit.
            if (System.currentTimeMillis() - startTime > 10000) {
                throw new ServiceTemporaryUnavailableException();
            }
            try {
                Thread.sleep(10000L * attempt / 3);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the request is abandoned, so callers
                // higher up can still see it.
                Thread.currentThread().interrupt();
                throw new ServiceTemporaryUnavailableException();
            }
        }
        try {
            return execute(connectionFactory.create());
        } catch (TemporaryApiException e) {
            // Only TemporaryApiException is retried; every other exception, including
            // NoInternetError, propagates on the first attempt.
            return sendRepeatedInteractiveInternal(connectionFactory, attempt + 1, startTime);
        }
    }

    private static JSONObject execute(HttpURLConnection connection) throws ApiException,
            AutoApiException,
            TemporaryApiException, CriticalApiException, UnableToParseServerAnswerException,
            NoInternetError, InvalidProxySettingsError, InvalidSessionApiException {
        try {
            connection.connect();
            int status = connection.getResponseCode();
            // Integer division accepts 200 to 209: 204 / 10 is 20, while 210 / 10 is 21, which
            // falls through to UnknownNetworkException.
            if (status / 10 == 20) {
                JSONObject json;
                String result = getString(connection.getInputStream());
                if (result == null) {
                    // A null from getString means reading failed; it is thrown as IOException so
                    // the catch below reports it as NoInternetError.
                    throw new IOException("Failed to read response");
                }
                if (StringUtils.isEmpty(result)) {
                    // An empty 2xx body, such as a 204, becomes an empty object and is returned.
                    result = "{}";
                } else if (result.startsWith("[") && result.endsWith("]")) {
                    // org.json cannot parse an array into a JSONObject, so "[1,2]" is returned as
                    // {"result":[1,2]}.
                    result = "{\"result\":" + result + "}";
                }
                json = new JSONObject(result);
                // A success status whose body still has code or message is treated as an API error
                // rather than as data.
                if (json.has("code") || json.has("message")) {
                    processApiError(status, json);
                } else {
                    return json;
                }
            } else if (temporaryErrorsSet.contains(status)) {
                throw new TemporaryApiException(status);
            } else if (criticalErrorsSet.contains(status)) {
                throw new CriticalApiException(status);
            } else if (proxyErrorsSet.contains(status)) {
                throw new InvalidProxySettingsError();
            } else if (apiErrorsSet.contains(status)) {
                String errorText = getString(connection.getErrorStream());
                if (errorText == null) {
                    throw new IOException("Failed to read error response");
                }
                if (StringUtils.isEmpty(errorText)) {
                    throw new CriticalApiException(status);
                }
                // processApiError throws when the body has code or message; otherwise control
                // reaches the next line and the status becomes a CriticalApiException.
                processApiError(status, new JSONObject(errorText));
                throw new CriticalApiException(status);
            } else {
                throw new UnknownNetworkException(status);
            }
        } catch (IOException e) {
            Log.w(e.getMessage());
            throw new NoInternetError();
        } catch (JSONException e) {
            Log.ec(e);
            // This catch handles malformed JSON and also an error body with only one of code and
            // message, since getInt and getString throw JSONException for a missing key.
            throw new CriticalApiException("Invalid json returned");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    public static JSONObject execute(HttpUriRequest request) throws ApiException,
            AutoApiException,
            TemporaryApiException, CriticalApiException, UnableToParseServerAnswerException,
            NoInternetError, InvalidProxySettingsError, InvalidSessionApiException {
        // A new client is created per call and its connection manager is shut down in the finally
        // block, so nothing is pooled between requests.
        DefaultHttpClient client = new DefaultHttpClient();
        SchemeRegistry registry = client.getConnectionManager().getSchemeRegistry();
        SSLSocketFactory socketFactory = (SSLSocketFactory) registry.getScheme("https")
                .getSocketFactory();
        X509HostnameVerifier hostnameVerifier = socketFactory.getHostnameVerifier();
        // The instanceof check keeps a factory that already carries the wrapper from being wrapped
        // a second time.
        if (!(hostnameVerifier instanceof MyVerifier)) {
            socketFactory.setHostnameVerifier(new MyVerifier(hostnameVerifier));
        }

        try {
            HttpResponse response = client.execute(request);
            String result;
            if (response.getEntity() == null) {
                // A missing or empty entity is treated as "{}". On an error status,
                // processApiError then returns without throwing, and the request ends as
                // CriticalApiException.
                result = "{}";
            } else {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            if (StringUtils.isEmpty(result)) {
                result = "{}";
            }
            int status = response.getStatusLine().getStatusCode();
            if (status / 10 == 20) {
                if (result.startsWith("[") && result.endsWith("]")) {
                    result = "{\"result\":" + result + "}";
                }
                JSONObject json = new JSONObject(result);
                if (json.has("code") || json.has("message")) {
                    processApiError(status, json);
                } else {
                    return json;
                }
            } else if (temporaryErrorsSet.contains(status)) {
                throw new TemporaryApiException(status);
            } else if (criticalErrorsSet.contains(status)) {
                throw new CriticalApiException(status);
            } else if (proxyErrorsSet.contains(status)) {
                throw new InvalidProxySettingsError();
            } else if (apiErrorsSet.contains(status)) {
                processApiError(status, new JSONObject(result));
                throw new CriticalApiException(status);
            } else {
                throw new UnknownNetworkException(status);
            }
        } catch (IOException e) {
            Log.w(e.getMessage());
            throw new NoInternetError();
        } catch (JSONException e) {
            Log.ec(e);
            throw new CriticalApiException("Invalid json returned");
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    private static void processApiError(int status, JSONObject json)
            throws JSONException, InvalidSessionApiException, AutoApiException {
        if (!json.has("code") && !json.has("message")) return;

        int code = json.getInt("code");
        String message = json.getString("message");
        // Only a 401 with code 1 counts as an invalid session. Any other status or code, for
        // example 403 with code 1, becomes an AutoApiException carrying status, code and message.
        if (status == 401 && code == 1) {
            throw new InvalidSessionApiException(message);
        } else {
            throw new AutoApiException(status, code, message);
        }
    }

    /**
     * Falls back to matching the host against wildcard common names with the "*." prefix removed.
     */
    private static class MyVerifier extends AbstractVerifier {
        /**
         * The verifier already on the factory, consulted first and again for each fallback
         * attempt.
         */
        private final X509HostnameVerifier delegate;

        public MyVerifier(X509HostnameVerifier delegate) {
            this.delegate = delegate;
        }

        @Override
        public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            try {
                delegate.verify(host, cns, subjectAlts);
            } catch (SSLException e) {
                boolean oneMatched = false;
                // The loop tries every "*."-prefixed name without stopping at a match and swallows
                // each retry's exception; a CN of *.a.b is retried as a.b. Only when all such
                // retries fail is the delegate's first exception rethrown.
                for (String cn : cns) {
                    if (cn.startsWith("*.")) {
                        try {
                            delegate.verify(host, new String[]{cn.substring(2)}, subjectAlts);
                            oneMatched = true;
                        } catch (Exception ex) {
                        }
                    }
                }
                if (!oneMatched) {
                    throw e;
                }
            }
        }
    }

    /**
     * readLine drops line terminators, so a multi-line body comes back joined into one line. Null
     * is returned on a read failure, which callers convert to IOException.
     */
    private static String getString(InputStream inputStream) {
        InputStreamReader isr = new InputStreamReader(inputStream);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        try {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }
}
