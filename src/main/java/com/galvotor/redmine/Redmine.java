package com.galvotor.redmine;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the Redmine REST API where debug info is filed. The server URL and API key are set
 * with init() (the app passes its config_redmine_url and config_redmine_key settings); the service
 * is built on first use after that.
 */
public class Redmine {
    private static final Redmine INSTANCE = new Redmine();

    private String baseUrl;
    private String apiKey;
    private RedmineService service;

    public static Redmine getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String baseUrl, String apiKey) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.apiKey = apiKey;
        service = null;
    }

    public synchronized RedmineService getService() {
        if (service == null) {
            final String key = apiKey;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request().newBuilder()
                                    .header("X-Redmine-API-Key", key)
                                    .build());
                        }
                    })
                    .build();
            // Redmine's JSON uses snake_case names: contentType is sent as content_type.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create()))
                    .build()
                    .create(RedmineService.class);
        }
        return service;
    }
}
