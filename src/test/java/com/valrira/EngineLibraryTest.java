package com.valrira;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Job 19
@RunWith(RobolectricTestRunner.class)
public class EngineLibraryTest {

    @Test
    public void doLoadSoCopiesTheLibraryOutOfTheApkOnceThenLoadsThatPath() throws Exception {
        AppActivity activity = AppTestSupport.startApp().get();
        File apk = new File(activity.getFilesDir(), "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The x86_64 entry comes first in the zip, but the lookup goes by ABI preference, not
            // by zip order.
            for (String abi : new String[]{"x86_64", "armeabi-v7a"}) {
                zip.putNextEntry(new ZipEntry("lib/" + abi + "/libcocos2dlua.so"));
                zip.write(("engine for " + abi).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        File so = new File(activity.getFilesDir(), "update/res/so/libcocos2dlua.so");

        // The error message names the copy in the update folder, which shows that the library
        // loads from there.
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class, activity::doLoadSo);
        assertTrue(error.getMessage(), error.getMessage().contains(so.getPath()));
        assertEquals("engine for armeabi-v7a", new String(Files.readAllBytes(so.toPath()), StandardCharsets.UTF_8));

        Files.write(so.toPath(), "updated engine".getBytes(StandardCharsets.UTF_8));
        // The file still reads "updated engine", so doLoadSo copies only while no file exists.
        assertThrows(UnsatisfiedLinkError.class, activity::doLoadSo);
        assertEquals("updated engine", new String(Files.readAllBytes(so.toPath()), StandardCharsets.UTF_8));
    }
}
