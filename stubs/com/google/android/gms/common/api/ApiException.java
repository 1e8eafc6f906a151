/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int m_statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        m_statusCode = statusCode;
    }

    public int getStatusCode() {
        return m_statusCode;
    }
}
