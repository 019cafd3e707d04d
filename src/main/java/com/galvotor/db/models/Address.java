package com.galvotor.db.models;

import android.text.TextUtils;

public class Address {
    public String street;
    public String city;
    public String state;
    public String zip;
    public String country;

    /**
     * True when no part of the address has content.
     */
    public boolean isBlank() {
        return TextUtils.isEmpty(street) && TextUtils.isEmpty(city) && TextUtils.isEmpty(state)
                && TextUtils.isEmpty(zip) && TextUtils.isEmpty(country);
    }
}
