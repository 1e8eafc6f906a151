/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/**
 * Starts the share screen for a result; an OK result calls onSuccess.
 */
public class ShareDialog {
    public static final int REQUEST_CODE = 7002;
    private final Activity m_activity;

    public ShareDialog(Activity activity) {
        m_activity = activity;
    }

    /**
     * True for these two types whatever is installed; the SDK also checks whether a dialog can
     * open them.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void show(ShareLinkContent content) {
        start(new Intent("com.facebook.SHARE").setData(content.getContentUrl()));
    }

    public void show(SharePhotoContent content) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos()) {
            bitmaps.add(photo.getBitmap());
        }
        start(new Intent("com.facebook.SHARE").putParcelableArrayListExtra("photos", bitmaps));
    }

    private void start(Intent intent) {
        m_activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.Callback() {
            @Override
            public void onSuccess(Intent data) {
                callback.onSuccess(new Sharer.Result());
            }
        });
    }
}
