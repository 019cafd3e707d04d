/*
 * OkHttp interceptor that rebuilds each request with an Authorization header of "Token token="
 * plus the token, replacing any earlier value, then passes it down the chain.
 */
package com.galvotor.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the account's token on every request.
 */
public class GalvotorTokenInterceptor implements Interceptor {
    private final String token;

    public GalvotorTokenInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Token token=" + token)
                .build());
    }
}
