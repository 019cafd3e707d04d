package com.galvotor.api.dto;

import com.galvotor.api.utils.JsonString;

/**
 * A menu item of the legacy menu (MenuItemReader). parameters keeps the raw JSON text and may be
 * null.
 */
public class MenuItemDTO {
    public String path;
    public String actionType;
    public String i18nLabel;
    public String i18nKey;
    public long menuId;
    public JsonString parameters;
    public boolean authenticationRequired;

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }
}
