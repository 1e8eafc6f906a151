/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions m_options;

    GoogleSignInClient(GoogleSignInOptions options) {
        m_options = options;
    }

    /**
     * The sign-in screen; its result carries the account as "id", "display_name" and "photo_url".
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("request_profile", m_options.isProfileRequested());
    }

    public Task<Void> signOut() {
        GoogleSignIn.s_lastAccount = null;
        return new Task<Void>(null, null);
    }

    /**
     * Same as signOut here; the SDK also revokes the app's access on the server.
     */
    public Task<Void> revokeAccess() {
        GoogleSignIn.s_lastAccount = null;
        return new Task<Void>(null, null);
    }
}
