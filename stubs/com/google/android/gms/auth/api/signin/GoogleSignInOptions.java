/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Profile is off here, while the SDK's default already asks for basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);
    private final boolean m_profile;

    private GoogleSignInOptions(boolean profile) {
        m_profile = profile;
    }

    public boolean isProfileRequested() {
        return m_profile;
    }

    public static class Builder {
        private boolean m_profile;

        public Builder(GoogleSignInOptions options) {
            m_profile = options.m_profile;
        }

        public Builder requestProfile() {
            m_profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(m_profile);
        }
    }
}
