/*
 * Turns a JSON string into a WebViewRequest with the injected Gson. It returns null when parsing
 * fails or when the method or callback name is empty. MethodName maps the method string onto a
 * fixed set of commands.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;

import org.zalvelix.common.model.request.WebViewRequest;
import org.zalvelix.common.utils.Log;

public class BannersPlayerRequestParser {
    private final Gson gson;

    BannersPlayerRequestParser(Gson gson) {
        this.gson = gson;
    }

    public WebViewRequest parse(String jsonRequest) {
        Log.d("callMethod: " + jsonRequest);
        WebViewRequest request;
        try {
            request = gson.fromJson(jsonRequest, WebViewRequest.class);
        } catch (JsonSyntaxException e) {
            Log.ec("JsonSyntaxException while parse StoreRequest in callMethod", e);
            request = null;
        }

        // Syntax errors arrive here as null too, so callers need only one null check.
        if (request == null || request.getMethod().isEmpty() || request.getCallback().isEmpty()) {
            Log.ec("Call internal method with nullable function name or null request!");
            return null;
        }
        return request;
    }

    public enum MethodName {
        EXIT, SHOWLOADER, HIDELOADER, GETSTORIES, UNKNOWN;

        public static MethodName getValueOf(String methodName) {
            try {
                // Locale.ROOT keeps upper-casing independent of the device language. For example,
                // "getStories" becomes GETSTORIES, while "close" or a null name throws and maps to
                // UNKNOWN.
                return MethodName.valueOf(MethodName.class, methodName.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                Log.ec(e);
                return UNKNOWN;
            }
        }
    }
}
