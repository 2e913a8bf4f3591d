package com.welvafen.koreanvasa.utils.model;

/**
 * The "message" of a server reply to an add, update or delete.
 */
public class ApiResponse {
    private final String message;

    public ApiResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
