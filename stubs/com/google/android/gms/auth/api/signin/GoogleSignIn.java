/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount s_lastAccount = null;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Kept only in memory; the SDK's last account outlives app restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return s_lastAccount;
    }

    /**
     * A completed task with the account that the sign-in result carries, remembered as the last
     * signed-in one; a failed task when it carries none.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<GoogleSignInAccount>(null, new ApiException(12501, "sign-in gave no account"));
        }
        String photo = data.getStringExtra("photo_url");
        s_lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("display_name"),
                photo == null ? null : Uri.parse(photo));
        return new Task<GoogleSignInAccount>(s_lastAccount, null);
    }
}
