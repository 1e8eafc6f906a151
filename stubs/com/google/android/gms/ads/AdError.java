/*
 * Stand-in for Google Mobile Ads, which this project does not rebuild: no network and no ad is
 * drawn; a load fails for an empty ad unit id and otherwise hands back an ad for that unit.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this one has no message getter or domain.
 */
public class AdError {
    private final int m_code;
    private final String m_message;

    public AdError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public int getCode() {
        return m_code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + m_code + ", message=" + m_message + "}";
    }
}
