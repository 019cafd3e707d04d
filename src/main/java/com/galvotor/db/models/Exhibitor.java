package com.galvotor.db.models;

import com.galvotor.dbext.AndroidDbRowSet;

/**
 * An exhibitor row of the exhibitors table. The address and phone are read only when the row set
 * has their columns (ConferenceProvider adds them for full_query).
 */
public class Exhibitor {
    public long id;
    public String name;
    public String booth;
    public String iconUri;
    public String website;
    public String description;
    private Address mAddress;
    private Phone mPhone;

    public Address getAddress() {
        return mAddress;
    }

    public Phone getPhone() {
        return mPhone;
    }

    /**
     * Builds the exhibitor of the first row, or returns null when there is none. close closes the
     * row set afterwards; loader cursors must stay open.
     */
    public static Exhibitor createFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        Exhibitor exhibitor = null;
        if (rowSet.moveToFirst()) {
            exhibitor = new Exhibitor();
            exhibitor.id = rowSet.getLong("_id");
            exhibitor.name = rowSet.getString("name");
            exhibitor.booth = rowSet.getString("booth");
            exhibitor.iconUri = rowSet.getString("icon_uri");
            exhibitor.website = rowSet.getString("website");
            exhibitor.description = rowSet.getString("description");
            if (rowSet.hasColumn("street")) {
                Address address = new Address();
                address.street = rowSet.getString("street");
                address.city = rowSet.getString("city");
                address.state = rowSet.getString("state");
                address.zip = rowSet.getString("zip");
                address.country = rowSet.getString("country");
                exhibitor.mAddress = address;
            }
            if (rowSet.hasColumn("phone")) {
                exhibitor.mPhone = new Phone(rowSet.getString("phone"));
            }
        }
        if (close) {
            rowSet.close();
        }
        return exhibitor;
    }
}
