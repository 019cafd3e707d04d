/*
 * Rebuilds each request with the given User-Agent and an Accept of application/json, both
 * replacing any existing values, then lets the chain proceed.
 */
package com.galvotor.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets the app's User-Agent on every request.
 */
public class GalvotorUserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public GalvotorUserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("Accept", "application/json")
                .build());
    }
}
