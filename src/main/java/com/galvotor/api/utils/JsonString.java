package com.galvotor.api.utils;

/**
 * A JSON value kept as its raw text (see JsonStringDeserializer).
 */
public class JsonString {
    public String json;

    public JsonString(String json) {
        this.json = json;
    }
}
