/*
 * Mutable holder: the account is fixed at construction, while the conference, the user and the
 * exhibitor id can be replaced. getSubdomain and getConferenceId read through the current
 * conference, so both throw NullPointerException while it is null. Inside Account, the token is
 * the only field with a setter.
 */
package com.galvotor.api;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;

/**
 * One account signed in to one conference. Sessions are stored by SessionManager.
 */
public class Session {
    private Account account;
    private ConferenceDto conference;
    private UserDTO user;
    /**
     * Starts as null, since the constructor does not set it.
     */
    private Long exhibitorId;

    public Session(Account account, ConferenceDto conference, UserDTO user) {
        this.account = account;
        this.conference = conference;
        this.user = user;
    }

    public Account getAccount() {
        return account;
    }

    public ConferenceDto getConference() {
        return conference;
    }

    public void setConference(ConferenceDto conference) {
        this.conference = conference;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getSubdomain() {
        return conference.getSubdomain();
    }

    public long getConferenceId() {
        return conference.getId();
    }

    public static class Account {
        private String identifier;
        private String token;
        private boolean anonymous;
        /**
         * A boxed Long, so null is allowed.
         */
        private Long userId;

        public Account(String identifier, String token, boolean anonymous, Long userId) {
            this.identifier = identifier;
            this.token = token;
            this.anonymous = anonymous;
            this.userId = userId;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
