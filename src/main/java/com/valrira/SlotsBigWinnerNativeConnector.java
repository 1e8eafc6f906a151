/*
 * Resolves a per-device identifier string and keeps it, plus helpers for files, the store page and
 * install checks. getDeviceId returns the process-wide DEVICEID cache if set, otherwise a
 * previously saved id from SharedPreferences or the external-storage file, otherwise derives one
 * from the Android ID, the advertising id or Build fields in an order picked by uuidAlgorithmID.
 * The Android-ID and advertising-id derivations write their result back through saveSettings, so
 * later runs find it in the saved store. Most lookups need SlotsBigWinnerProjectManager to supply
 * the current activity; when it has none, the cached value is returned as is.
 */
package com.valrira;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerAdvertisingIdClient;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseActivity;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerSysTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class SlotsBigWinnerNativeConnector {

    /**
     * Preferences file and key shared by saveSettings and recordSetting; both must match for a
     * saved id to be found again.
     */
    private final static String PREFS_FILE = "app_main";
    private final static String DID_KEY = "INSTALLATION";
    /**
     * Name of the id file placed in the external storage root, read and written alongside the
     * preferences copy.
     */
    public static final String FILE_NAME = "app.dt";
    private static final String TAG = "NativeConnector";
    /**
     * Process-wide cache of the resolved id; an empty string means not resolved yet, so
     * getDeviceId tries again on the next call.
     */
    private static String DEVICEID = "";
    private static final String KEY = "KEY_PLACEHOLDER";

    // 读取文件里面的内容
    public static String SlotsBigWinnerreadInstallationFile(File installation)
            throws IOException {
        // The buffer is sized from the file length cast to int, then filled in one readFully call,
        // so the whole file becomes the id.
        byte[] bytes;
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            bytes = new byte[(int) f.length()];
            f.readFully(bytes);
        }
        // Decodes with the platform default charset, the same one writeInstallationFile encodes
        // with, so the id round-trips on one device.
        return new String(bytes);
    }

    // 将内容写入文件中
    public static void SlotsBigWinnerwriteInstallationFile(File installation, String uuid)
            throws IOException {
        // Opening the stream creates the file or truncates an existing one, so any earlier
        // contents are replaced.
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(uuid.getBytes());
        }

    }


    /**
     * Returns a name-based UUID of the Android ID's UTF-8 bytes unless that ID equals the one
     * excluded value or encoding fails, in which case Build.SERIAL is returned instead.
     */
    public static String SlotsBigWinnergetLocalUdid(int UUIDVersion) {
        String androidId = Settings.Secure.getString(SlotsBigWinnerProjectManager.getInstance().getProjectActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("getLocalUdid", "androidId222 = " + androidId);
        if (!"9774d56d682e549c".equals(androidId)) {
            try {
                // nameUUIDFromBytes is deterministic, so the same Android ID always yields the
                // same UUID string.
                String uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                Log.d("getLocalUdid", "deviceId3333 = " + uuid);
                return uuid;
            } catch (UnsupportedEncodingException e) {
                String serialNumber = Build.SERIAL;
                Log.d("getLocalUdid", "SerialNumber4444 = " + serialNumber);
                return serialNumber;
            }
        } else {
            String serialNumber = Build.SERIAL;
            Log.d("getLocalUdid", "SerialNumber55555 = " + serialNumber);
            return serialNumber;
        }
    }


    /**
     * Only a missing path is created; the permission flags are then set on the final folder, and
     * folders that already exist are left untouched.
     */
    public static void SlotsBigWinnermakeDir(String filePaths) {
        File folder = new File(filePaths);
        if (!folder.exists()) {
            folder.mkdirs();
            folder.setExecutable(true);
            folder.setWritable(true);
            folder.setReadable(true);
        }
    }

    //如果filePath是文件夹 那么会删除该文件夹中的所有文件
    public static void SlotsBigWinnerdeleteFilesByDirectory(String filePath) {
        File directory = new File(filePath);

        if (directory.exists() && directory.isDirectory()) {
            directory.setExecutable(true);
            directory.setWritable(true);
            directory.setReadable(true);

            for (File item : directory.listFiles()) {
                if (item.isDirectory()) {
                    item.setExecutable(true);
                    item.setWritable(true);
                    item.setReadable(true);

                    SlotsBigWinnerdeleteFilesByDirectory(item.getAbsolutePath());
                    item.delete();
                } else {
                    item.setExecutable(true);
                    item.setWritable(true);
                    item.setReadable(true);

                    item.delete();
                }
            }
        }
    }

    /**
     * Deletes one file or empty directory after widening its permissions; a non-empty directory
     * stays, since File.delete returns false for it.
     */
    public static void SlotsBigWinnerdelFilesProcess(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.setExecutable(true);
            file.setWritable(true);
            file.setReadable(true);

            file.delete();
        }
    }

    /**
     * Random version-4 UUID; algorithm 1 strips the hyphens, giving 32 hex characters instead of
     * the 36-character form, and any other value keeps the hyphens.
     */
    public static String SlotsBigWinnergenUUID(int uuidAlgorithmID) {
        String uuid = UUID.randomUUID().toString();

        if (uuidAlgorithmID == 1) {
            uuid = uuid.replaceAll("-", "");
        }


        return uuid;
    }

    //打开当前app在google play
    public static void SlotsBigWinneropenAppInStore() {
        if (SlotsBigWinnerProjectManager.getInstance() == null) {
            return;
        }
        SlotsBigWinnerBaseActivity activity = SlotsBigWinnerProjectManager.getInstance().getProjectActivity();
        String str = String.format("https://play.google.com/store/apps/details?id=%s", activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(str));
        activity.startActivity(intent);
    }

    //获取应用安装状态， 未安装=0，已安装=1
    public static int SlotsBigWinnergetInstallState(String pkg) {
        if (SlotsBigWinnerProjectManager.getInstance() == null)
            return 0;
        if (!SlotsBigWinnerSysTools.isAppInstall(SlotsBigWinnerProjectManager.getInstance().getProjectActivity(), pkg))
        //未安装
        {
            return 0;
        } else {
            return 1;
        }
    }

    //是否有SD卡
    public static boolean SlotsBigWinnerisSdCardAvailable() {
        // True only when the state string is exactly MEDIA_MOUNTED and a storage directory is
        // returned.
        String external_storage = Environment.getExternalStorageState();

        return !TextUtils.isEmpty(external_storage) && external_storage.equals(Environment.MEDIA_MOUNTED) &&
                Environment.getExternalStorageDirectory() != null;

    }

    //记录设备ID
    public static void SlotsBigWinnersaveSettings(String id, Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            // 存储
            SharedPreferences preferences = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(DID_KEY, id);
            // apply() commits to memory at once and writes to disk in the background, so a
            // following recordSetting already sees the value.
            editor.apply();

            String sdDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            Log.i(TAG, "SD_DIR is: " + sdDir);
            if (SlotsBigWinnerisSdCardAvailable()) {
                Log.i(TAG, "writeInstallationFile is: " + FILE_NAME);
                File installation = new File(sdDir, FILE_NAME);
                if (!installation.exists())
                    SlotsBigWinnerwriteInstallationFile(installation, id);
            }


        } catch (Exception e) {
        }


    }

    //获取记录设备ID
    public static String SlotsBigWinnerrecordSetting(Context ctx) {
        if (ctx == null) {
            return "";
        }
        try {
            SharedPreferences preferences = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = preferences.getString(DID_KEY, "");
            Log.i(TAG, "recordSetting 1 id is: " + id);
            if (!"".equals(id)) {
                return id;
            }
            String sdDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            Log.i(TAG, "recordSetting SD_DIR is: " + sdDir);
            File installation = new File(sdDir, FILE_NAME);
            if (!installation.exists()) {
                Log.i(TAG, "recordSetting file not exist");
                return "";
            } else {
                id = SlotsBigWinnerreadInstallationFile(installation);
                Log.i(TAG, "recordSetting 2 id is: " + id);
            }
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //方式获取android id 生成UUID
    public static String SlotsBigWinnerGetDeviceID() {
        SlotsBigWinnerBaseActivity activity = SlotsBigWinnerProjectManager.getInstance().getProjectActivity();
        if (null == activity)
            return DEVICEID;
        String id = "";
        try {
            String androidId = Settings.Secure.getString(
                    activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.i(TAG, "GetDeviceID 1 android id is: " + androidId);
            if (androidId != null
                    && !"9774d56d682e549c".equals(androidId)
                    && !"".equals(androidId)) {
                UUID uuid = UUID.nameUUIDFromBytes(androidId
                        .getBytes("utf8"));
                id = uuid.toString();
                Log.i(TAG, "GetDeviceID 2 android id is: " + id);
                //保存
                SlotsBigWinnersaveSettings(id, activity);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;

    }

    /**
     * Hashes the advertising id returned by getGoogleAdId into a name UUID and saves it; an empty
     * or null advertising id gives an empty string, as does any exception.
     */
    public static String SlotsBigWinnerGetADID() {

        String id = "";
        SlotsBigWinnerBaseActivity activity = SlotsBigWinnerProjectManager.getInstance().getProjectActivity();
        if (null == activity)
            return DEVICEID;


        try {
            String adId = SlotsBigWinnerAdvertisingIdClient.getGoogleAdId(activity);
            //用googleAdid作为deviceid
            if (adId != null
                    && !"".equals(adId)) {
                UUID uuid = UUID.nameUUIDFromBytes(adId
                        .getBytes("utf8"));
                id = uuid.toString();
                Log.i(TAG, "GetADID 1 android id is: " + id);
                //保存
                SlotsBigWinnersaveSettings(id, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return id;
    }

    //获取android system生成UUID
    public static String SlotsBigWinnerGetSysID() {

        SlotsBigWinnerBaseActivity activity = SlotsBigWinnerProjectManager.getInstance().getProjectActivity();
        if (null == activity)
            return DEVICEID;

        // Builds "99" followed by 13 digits, each the length of a Build field modulo 10; for
        // example a BRAND of "google" (6 letters) contributes the digit 6.
        String devIdShort = "99"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        String id = null;
        try {
            String androidId = Settings.Secure.getString(
                    activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.i("GetSysID", "android id = " + androidId);
            if (androidId != null && !"".equals(androidId)) {
                UUID uuid = UUID.nameUUIDFromBytes(androidId
                        .getBytes("utf8"));
                id = uuid.toString();
                Log.i("GetSysID", "deviceId id = " + id);


            } else {
                // 否则用设备信息和序列号间接生成
                String dev = Build.SERIAL;
                // The two int hash codes are sign-extended to the UUID's long halves, so a
                // negative hash fills that half's upper 32 bits with ones.
                id = new UUID(devIdShort.hashCode(), dev.hashCode())
                        .toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // After a failure the Build-based UUID is tried once more, and an empty string is
            // returned if that also fails.
            try {
                String dev = Build.SERIAL;
                id = new UUID(devIdShort.hashCode(), dev.hashCode())
                        .toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                id = "";
            }
        }
        return id;
    }

    /**
     * The cache and then the saved id take priority over uuidAlgorithmID, so changing the
     * algorithm does not change an id already stored. Each attempt overwrites DEVICEID, so after a
     * full miss the cache holds the last attempt's result.
     */
    public static String SlotsBigWinnergetDeviceId(int uuidAlgorithmID) {
        if (!"".equals(DEVICEID)) {
            return DEVICEID;
        }
        SlotsBigWinnerBaseActivity activity = SlotsBigWinnerProjectManager.getInstance().getProjectActivity();
        if (null == activity) {
            return DEVICEID;
        }
        DEVICEID = SlotsBigWinnerrecordSetting(activity);
        if (!"".equals(DEVICEID))
            return DEVICEID;

        // Algorithm 0 tries Android ID, then advertising id, then the Build-based id, stopping at
        // the first non-empty result.
        if (uuidAlgorithmID == 0) {
            try {
                DEVICEID = SlotsBigWinnerGetDeviceID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                DEVICEID = SlotsBigWinnerGetADID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                DEVICEID = SlotsBigWinnerGetSysID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return DEVICEID;
        } else if (uuidAlgorithmID == 1) {
            try {
                DEVICEID = SlotsBigWinnerGetADID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                DEVICEID = SlotsBigWinnerGetDeviceID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return DEVICEID;
        } else {
            // Every other value starts with the Build-based id; only if that is empty does the
            // branch below choose the next source.
            try {
                DEVICEID = SlotsBigWinnerGetSysID();
                if (!"".equals(DEVICEID)) {
                    return DEVICEID;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // For 2 the Build-based id is retried and then the advertising id is used; any other
            // value falls back to the Android ID.
            if (uuidAlgorithmID == 2) {
                try {
                    DEVICEID = SlotsBigWinnerGetSysID();
                    if (!"".equals(DEVICEID)) {
                        return DEVICEID;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    DEVICEID = SlotsBigWinnerGetADID();
                    if (!"".equals(DEVICEID)) {
                        return DEVICEID;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    DEVICEID = SlotsBigWinnerGetDeviceID();
                    if (!"".equals(DEVICEID)) {
                        return DEVICEID;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return DEVICEID;
    }


}
