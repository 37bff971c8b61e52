/*
 * Only subclasses can give a body, through the protected constructor; the public one makes a
 * bodiless request.
 */
package com.rentavik.clinical.network.api.request;

/**
 * A call to the API: a path under its base address, read with GET when body is null and sent
 * with POST otherwise.
 */
public class ApiRequest {

    public final String path;
    public final String body;

    public ApiRequest(String path) {
        this(path, null);
    }

    protected ApiRequest(String path, String body) {
        this.path = path;
        this.body = body;
    }
}
