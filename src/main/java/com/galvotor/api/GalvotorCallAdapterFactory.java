/*
 * Retrofit calls get for each service method's return type. Only a parameterized Response receives
 * this adapter, and its adapt runs the call synchronously on the calling thread.
 */
package com.galvotor.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return Response<T> directly: the call runs at once, and an error response
 * throws GalvotorError with the server's body.
 */
public class GalvotorCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try other factories. A raw Response with no type argument
        // is declined as well.
        if (getRawType(returnType) != Response.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The T of Response<T> is the body type the converter parses, for example List<Lead> for
        // leads().
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Response<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Response<Object> adapt(Call<Object> call) {
                Response<Object> response;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    // Network failures are rethrown unchecked, so callers need no try/catch for
                    // IOException.
                    throw new RuntimeException(e);
                }
                if (!response.isSuccessful()) {
                    String body = null;
                    try {
                        if (response.errorBody() != null) {
                            body = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        // If the error body cannot be read, its text is replaced by the
                        // exception's text, so GalvotorError is still thrown.
                        body = e.toString();
                    }
                    throw new GalvotorError(response.code(), body);
                }
                return response;
            }
        };
    }
}
