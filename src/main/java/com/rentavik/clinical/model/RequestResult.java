/*
 * Built by ApiClient, which sets both text fields to the same answer text whenever a response
 * arrives, so a 404 still carries its text in body while successful is false.
 */
package com.rentavik.clinical.model;

/**
 * The outcome of one API call: the message is the server's answer or the connection error's, and
 * body is the server's answer, null when none came.
 */
public final class RequestResult {

    private final boolean successful;
    public final String message;
    public final String body;

    public RequestResult(boolean successful, String message, String body) {
        this.successful = successful;
        this.message = message;
        this.body = body;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
