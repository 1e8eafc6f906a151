/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {
    private final List<SharePhoto> m_photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        m_photos = photos;
    }

    public List<SharePhoto> getPhotos() {
        return m_photos;
    }

    public static class Builder {
        private final List<SharePhoto> m_photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            m_photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(m_photos);
        }
    }
}
