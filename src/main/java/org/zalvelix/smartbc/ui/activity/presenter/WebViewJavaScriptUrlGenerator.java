package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;

/**
 * Builds the javascript: URL that answers a web page's request: it calls the page's callback
 * function with the result as a JSON value (null when there is no result).
 */
public class WebViewJavaScriptUrlGenerator {
    private final Gson gson;

    public WebViewJavaScriptUrlGenerator(Gson gson) {
        this.gson = gson;
    }

    /**
     * For example, callback "onStories" and a list of two names give
     * javascript:onStories(["a","b"]).
     */
    public String getURL(String callback, Object result) {
        return "javascript:" + callback + "(" + gson.toJson(result) + ")";
    }
}
