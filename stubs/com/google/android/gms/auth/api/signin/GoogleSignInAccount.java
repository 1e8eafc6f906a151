/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String m_id;
    private final String m_displayName;
    private final Uri m_photoUrl;

    public GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
        m_id = id;
        m_displayName = displayName;
        m_photoUrl = photoUrl;
    }

    public String getId() {
        return m_id;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    public Uri getPhotoUrl() {
        return m_photoUrl;
    }
}
