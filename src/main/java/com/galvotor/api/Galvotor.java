package com.galvotor.api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * Shared Gson and OkHttp instances for the Java code.
 */
public class Galvotor {
    public static final Gson GSON = NetworkModule.Companion.getGSON();

    public static OkHttpClient OK_CLIENT = new OkHttpClient();
}
