package com.galvotor.api.dto;

/**
 * The conference theme. Colors are strings such as "#336699".
 */
public class ThemeDTO {
    public ThemeSettingsDTO settings;

    public static class ThemeSettingsDTO {
        public BodyDTO body;

        public static class BodyDTO {
            public String primaryColor;
            public String accentColor;
        }
    }
}
