/*
 * Copies the engine's native library out of the installed APK into the app's update folder. It
 * opens the APK as a zip and looks under lib/<abi>/ for each ABI the device supports, then streams
 * the first match over any file already there. Failures are only logged, so callers keep whatever
 * the folder already held.
 */
package com.valrira;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SlotsBigWinnerLuaInterface {
    private static final String TAG = "LuaInterface";

    /**
     * Copies the engine library for the first supported ABI that the APK holds to the update
     * folder, where doLoadSo loads it.
     */
    public static void SlotsBigWinnercopyApkSoProcess(Context context) {
        // The target is <filesDir>/update/res/so/libcocos2dlua.so, whichever ABI the copy came
        // from.
        File soFile = new File(context.getFilesDir().getPath() + "/update/res/so/libcocos2dlua.so");
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            // SUPPORTED_ABIS lists the most preferred ABI first, so a device's primary ABI wins
            // when the APK holds several.
            for (String abi : Build.SUPPORTED_ABIS) {
                ZipEntry entry = apk.getEntry("lib/" + abi + "/libcocos2dlua.so");
                if (entry == null) {
                    continue;
                }
                soFile.getParentFile().mkdirs();
                try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(soFile)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Stopping at the first match keeps a less preferred ABI from overwriting the
                // copy.
                return;
            }
            Log.e(TAG, "the APK holds no libcocos2dlua.so for " + String.join(",", Build.SUPPORTED_ABIS));
        } catch (IOException e) {
            Log.e(TAG, "copying libcocos2dlua.so failed", e);
        }
    }
}
