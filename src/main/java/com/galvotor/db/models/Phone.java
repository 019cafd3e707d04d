/*
 * Holds one phone number string, and isBlank is true when it is null, empty or only whitespace.
 */
package com.galvotor.db.models;

import android.text.TextUtils;

public class Phone {
    public String number;

    public Phone(String number) {
        this.number = number;
    }

    public boolean isBlank() {
        return TextUtils.isEmpty(number) || number.trim().isEmpty();
    }
}
