package com.galvotor.api.dto;

/**
 * The signed-in user as the server sends it. state is e.g. "active", "unactivated" or
 * "setting_password"; token is the API token, when the server sends one.
 */
public class UserDTO {
    public Long id;
    public String email;
    public String firstName;
    public String lastName;
    public String company;
    public String position;
    public String bio;
    public String iconUri;
    public String phone;
    public String state;
    public String token;
    public boolean anonymous;

    public boolean isUnactivated() {
        return "unactivated".equals(state);
    }

    public boolean isStateSettingPassword() {
        return "setting_password".equals(state);
    }

    public static UserDTO anonymousUser() {
        UserDTO user = new UserDTO();
        user.anonymous = true;
        return user;
    }
}
