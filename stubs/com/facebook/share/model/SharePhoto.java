/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private final Bitmap m_bitmap;

    private SharePhoto(Bitmap bitmap) {
        m_bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return m_bitmap;
    }

    public static class Builder {
        private Bitmap m_bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            m_bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(m_bitmap);
        }
    }
}
