package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Map;

public class SlotsBigWinnerCommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * The map as one JSON object string.
     */
    public static String packJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * The application meta-data value of that name from the manifest, or null.
     */
    public static String GetMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all. A value that isn't a
            // string also gives null.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no meta-data " + name);
            return null;
        }
    }

    /**
     * That asset decoded to a Bitmap, or null when it can't be read.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // decodeStream returns null for data it can't decode, so null can come from either
            // path.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "can't read asset " + name);
            return null;
        }
    }
}
