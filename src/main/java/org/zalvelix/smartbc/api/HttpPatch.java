package org.zalvelix.smartbc.api;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

/**
 * HTTP PATCH request with a body, for the Apache client that HttpApiUtils runs.
 */
public class HttpPatch extends HttpEntityEnclosingRequestBase {

    public HttpPatch(String url) {
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }
}
