package com.galvotor.config;

/**
 * Thrown when the app's Android account does not exist.
 */
public class AccountNotFoundException extends Exception {

    public AccountNotFoundException(String message) {
        super(message);
    }
}
