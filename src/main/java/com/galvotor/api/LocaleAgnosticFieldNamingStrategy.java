package com.galvotor.api;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * camelCase field names to lower_case_with_underscores, without the device locale (Gson's own
 * policy lower-cases with the default locale, which breaks on e.g. Turkish).
 */
public class LocaleAgnosticFieldNamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field f) {
        String name = f.getName();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                if (sb.length() != 0) {
                    sb.append('_');
                }
                sb.append((char) (c - 'A' + 'a'));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
