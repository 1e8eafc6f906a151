/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile s_current = null;
    private final String m_id;
    private final String m_name;

    public Profile(String id, String name) {
        m_id = id;
        m_name = name;
    }

    public static Profile getCurrentProfile() {
        return s_current;
    }

    public static void setCurrentProfile(Profile profile) {
        s_current = profile;
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public Uri getLinkUri() {
        return Uri.parse("https://www.facebook.com/" + m_id);
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + m_id + "/picture?width=" + width + "&height=" + height);
    }
}
