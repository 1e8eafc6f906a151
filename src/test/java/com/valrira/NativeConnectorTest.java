/*
 * Calls SlotsBigWinnerNativeConnector's statics the way Lua would, after a fresh app start. The
 * device-id tests control the inputs: ANDROID_ID in the settings, the INSTALLATION preference, the
 * id file on external storage, the played advertising-id service and the process-wide cache. They
 * check which source wins for each algorithm and where the result is saved. Later tests cover
 * folder and file helpers, the store page intent, install state and external-storage availability.
 */
package com.valrira;

import static com.valrira.AppTestSupport.*;
import static com.valrira.SlotsBigWinnerNativeConnector.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** What Lua asks SlotsBigWinnerNativeConnector for: device ids, files, the store and installs. */
@RunWith(RobolectricTestRunner.class)
public class NativeConnectorTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        activity = startApp().get();
        // The app's own advertising-id lookup, started with the Application, ends before the test plays the service.
        idleUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
    }

    private void androidId(String id) {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /**
     * The "app_main" preferences hold the saved id under the INSTALLATION key.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences("app_main", Context.MODE_PRIVATE);
    }

    /** A new install: no cached, stored or filed id. */
    private void forgetAll() throws Exception {
        // This clears the cache, the preference and the external-storage file in turn.
        forgetDeviceId();
        prefs().edit().clear().commit();
        new File(Environment.getExternalStorageDirectory(), FILE_NAME).delete();
    }

    // Job 15
    @Test
    public void androidIdGivesTheDeviceIdWhichIsSavedToPreferencesAndTheSdCardAndCached() throws Exception {
        androidId("a1b2c3");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The id is the name-based UUID of the UTF-8 bytes, not the raw ANDROID_ID.
        String expected = uuidOf("a1b2c3");
        assertEquals(expected, SlotsBigWinnergetDeviceId(0));
        assertEquals(expected, prefs().getString("INSTALLATION", ""));
        assertEquals(expected, SlotsBigWinnerreadInstallationFile(new File(Environment.getExternalStorageDirectory(), FILE_NAME)));
        androidId("d4e5f6");
        // Even algorithm 2 returns the earlier id after ANDROID_ID changes, because the cache
        // answers first.
        assertEquals(expected, SlotsBigWinnergetDeviceId(2));
    }

    @Test
    public void aStoredIdComesFirstFromPreferencesThenFromTheSdCardFile() throws Exception {
        androidId("a1b2c3");
        prefs().edit().putString("INSTALLATION", "stored-id").commit();
        // A stored preference beats a freshly derived ANDROID_ID.
        assertEquals("stored-id", SlotsBigWinnergetDeviceId(0));

        forgetAll();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SlotsBigWinnerwriteInstallationFile(new File(Environment.getExternalStorageDirectory(), FILE_NAME), "filed-id");
        // With no preference, the id filed on external storage is used.
        assertEquals("filed-id", SlotsBigWinnergetDeviceId(1));
    }

    @Test
    public void theAdvertisingIdServesAlgorithmOneFirstAndAlgorithmZeroWithoutAnAndroidId() throws Exception {
        playAdIdService("ad-9");
        String adId = uuidOf("ad-9");
        // The lookup blocks on the service, so it runs on another thread while the main looper
        // delivers the connection.
        assertEquals(adId, offMain(() -> SlotsBigWinnergetDeviceId(0)));
        assertEquals(adId, prefs().getString("INSTALLATION", ""));

        forgetAll();
        androidId("a1b2c3");
        // Algorithm 1 takes the advertising id even when an ANDROID_ID exists.
        assertEquals(adId, offMain(() -> SlotsBigWinnergetDeviceId(1)));

        // On the main thread the advertising-id lookup throws, so algorithm 1 falls back to ANDROID_ID.
        forgetAll();
        assertEquals(uuidOf("a1b2c3"), SlotsBigWinnergetDeviceId(1));
    }

    @Test
    public void theSystemIdServesAlgorithmTwoAndOthersAndIsNotSaved() throws Exception {
        String systemId = SlotsBigWinnergetDeviceId(2);
        assertTrue(systemId, systemId.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        // The system id is not written to the preferences.
        assertEquals("", prefs().getString("INSTALLATION", ""));
        forgetDeviceId();
        // After the cache is cleared the same value comes back, so it is stable without the
        // preference.
        assertEquals(systemId, SlotsBigWinnergetDeviceId(2));

        forgetDeviceId();
        androidId("a1b2c3");
        // Algorithm 5 falls back to ANDROID_ID and is also left unsaved.
        assertEquals(uuidOf("a1b2c3"), SlotsBigWinnergetDeviceId(5));
        assertEquals("", prefs().getString("INSTALLATION", ""));
    }

    @Test
    public void localUdidAndGeneratedUuids() throws Exception {
        androidId("a1b2c3");
        assertEquals(uuidOf("a1b2c3"), SlotsBigWinnergetLocalUdid(0));
        androidId("9774d56d682e549c");
        // This ANDROID_ID value makes the local udid switch to Build.SERIAL.
        assertEquals(Build.SERIAL, SlotsBigWinnergetLocalUdid(0));
        // Argument 1 gives 32 hex digits without dashes, and argument 0 gives the dashed
        // 36-character form.
        assertTrue(SlotsBigWinnergenUUID(1).matches("[0-9a-f]{32}"));
        assertTrue(SlotsBigWinnergenUUID(0).matches("[0-9a-f-]{36}"));
    }

    // Job 16
    @Test
    public void foldersAreMadeEmptiedAndFilesDeleted() throws Exception {
        File root = new File(activity.getFilesDir(), "update/res");
        SlotsBigWinnermakeDir(root.getPath() + "/a/b");
        assertTrue(new File(root, "a/b").isDirectory());
        SlotsBigWinnerwriteInstallationFile(new File(root, "a/b/x.txt"), "x");
        SlotsBigWinnerwriteInstallationFile(new File(root, "y.txt"), "id-1");
        assertEquals("id-1", SlotsBigWinnerreadInstallationFile(new File(root, "y.txt")));

        SlotsBigWinnerdeleteFilesByDirectory(root.getPath());
        // The root folder survives, but its files and subfolders are gone.
        assertTrue(root.isDirectory());
        assertEquals(0, root.list().length);

        File file = new File(activity.getFilesDir(), "z.txt");
        SlotsBigWinnerwriteInstallationFile(file, "z");
        // This deletes the single file the path names.
        SlotsBigWinnerdelFilesProcess(file.getPath());
        assertFalse(file.exists());
    }

    // Job 17
    @Test
    public void storePageInstallStateAndSdCard() {
        SlotsBigWinneropenAppInStore();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());

        // The state is 0 until the package is installed and 1 after.
        assertEquals(0, SlotsBigWinnergetInstallState("com.whatsapp"));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        assertEquals(1, SlotsBigWinnergetInstallState("com.whatsapp"));

        // The card counts as available only once the external storage state is mounted.
        assertFalse(SlotsBigWinnerisSdCardAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SlotsBigWinnerisSdCardAvailable());
    }
}
