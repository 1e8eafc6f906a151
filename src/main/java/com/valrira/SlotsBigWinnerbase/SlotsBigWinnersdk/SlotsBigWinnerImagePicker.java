/*
 * Starts the camera or the gallery for the activity given to init, and the activity forwards the
 * permission and activity results back here. Those results are turned into a Bitmap and written as
 * a JPEG into the files folder, and the file's path goes to onImageSaved. init must run before
 * either open method.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, saves it as a JPEG file in the
 * app's files folder and hands its path to the activity's onImageSaved.
 */
public class SlotsBigWinnerImagePicker {
    private static final String TAG = "ImagePicker";
    // Request code 0 is Google sign-in's, so the picker's codes start above it.
    private static final int REQUEST_CAMERA = 4101;
    private static final int REQUEST_PHOTO = 4102;
    private static final int REQUEST_CAMERA_PERMISSION = 4103;

    private static SlotsBigWinnerImagePicker m_instance = null;
    /**
     * This stays null until init, and every method dereferences it.
     */
    private SlotsBigWinnerBaseActivity m_activity = null;

    public static SlotsBigWinnerImagePicker getInstance() {
        if (m_instance == null) {
            m_instance = new SlotsBigWinnerImagePicker();
        }
        return m_instance;
    }

    public void init(SlotsBigWinnerBaseActivity activity) {
        m_activity = activity;
    }

    public void openCamera(String uploadUrl, String packageName) {
        // Without camera permission the request is made first, and the camera starts later from
        // onRequestPermissionsResult.
        if (m_activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            m_activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        startCamera();
    }

    public void openPhoto(String uploadUrl, String packageName) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        m_activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    private void startCamera() {
        // No EXTRA_OUTPUT is given, so the camera returns only a thumbnail Bitmap in the "data"
        // extra.
        m_activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grants for other request codes, denials and empty results after a cancelled request
        // start nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity forwards every result here, so this skips cancellations, missing data and
        // request codes owned by others.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PHOTO)) {
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                bitmap = data.getParcelableExtra("data");
            } else {
                try (InputStream in = m_activity.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            // The name comes from the current milliseconds, for example img_1700000000000.jpg.
            File file = new File(m_activity.getFilesDir(), "img_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            m_activity.onImageSaved(file.getPath());
        } catch (Exception e) {
            // An unreadable URI or a null bitmap ends here, so onImageSaved is not called.
            Log.e(TAG, "saving the image failed", e);
        }
    }
}
