package com.galvotor.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads any JSON value into a JsonString holding its text, e.g. {"a":1} gives "{\"a\":1}".
 */
public class JsonStringDeserializer implements JsonDeserializer<JsonString> {

    @Override
    public JsonString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return new JsonString(json.toString());
    }
}
