// Stand-in for HMS's API error: a status code with a message.
package com.huawei.hms.common;

public class ApiException extends Exception {
    /** The code every stand-in fails with when there is no network. */
    public static final int NETWORK_ERROR = 7002;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
