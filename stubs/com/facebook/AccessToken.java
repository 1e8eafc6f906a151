/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken s_current = null;
    private final String m_token;
    private final String m_userId;

    public AccessToken(String token, String userId) {
        m_token = token;
        m_userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return s_current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        s_current = token;
    }

    public String getToken() {
        return m_token;
    }

    public String getUserId() {
        return m_userId;
    }

    /**
     * Never expires here, unlike Facebook's token, which checks its expiry.
     */
    public boolean isExpired() {
        return false;
    }
}
