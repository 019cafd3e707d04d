package com.galvotor.api;

/**
 * An error response from the Galvotor API, carrying the server's body.
 */
public class GalvotorError extends RuntimeException {
    private final int code;
    private final String errorBody;

    public GalvotorError(int code, String errorBody) {
        super("HTTP " + code + ": " + errorBody);
        this.code = code;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public boolean isUnauthorizedError() {
        return code == 401;
    }
}
