/*
 * The HTTP details are set after construction through the setters; until then url and
 * serverMessage stay null and httpCode stays 0.
 */
package com.dranotix.voltron;

import androidx.annotation.Nullable;

/**
 * Why a call failed: a message or cause, and for HTTP errors the URL, status code and server message.
 */
public class NetworkFailure extends Exception {

    private String url;
    /**
     * 0 until setHttpCode runs; no real HTTP status is 0, so 0 means that none was recorded.
     */
    private int httpCode;
    private String serverMessage;

    public NetworkFailure(String message) {
        super(message);
    }

    /**
     * As with Exception(Throwable), the message becomes the cause's toString.
     */
    public NetworkFailure(Throwable cause) {
        super(cause);
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Nullable
    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
