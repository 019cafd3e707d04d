package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Address;
import com.galvotor.db.models.Phone;
import com.galvotor.dbext.models.ui_sections.UiSection;

/**
 * The address and phone of an exhibitor; either may be null or blank, not both.
 */
public class ExhibitorContactInfoSectionItem extends UiSectionItem {
    private UiSection mSection;
    private Address mAddress;
    private Phone mPhone;

    public ExhibitorContactInfoSectionItem(UiSection section, Address address, Phone phone) {
        mSection = section;
        mAddress = address;
        mPhone = phone;
    }

    public UiSection getSection() {
        return mSection;
    }

    public Address getAddress() {
        return mAddress;
    }

    public Phone getPhone() {
        return mPhone;
    }
}
