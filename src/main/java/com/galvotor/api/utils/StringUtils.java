package com.galvotor.api.utils;

public class StringUtils {

    /**
     * Counts the non-overlapping occurrences of sub in str; 0 when either is null or empty.
     */
    public static int countMatches(String str, String sub) {
        if (str == null || sub == null || str.isEmpty() || sub.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = 0;
        while ((index = str.indexOf(sub, index)) != -1) {
            count++;
            index += sub.length();
        }
        return count;
    }
}
