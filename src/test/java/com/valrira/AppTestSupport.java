package com.valrira;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** What the tests share: the device's part of a start, and reading what Lua was sent. */
final class AppTestSupport {
    private AppTestSupport() {}

    /** An installed APK is signed; Robolectric's package has no signature until it is given one. */
    static void signApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.signatures = new Signature[]{new Signature("308201")};
    }

    /** AppActivity created, started and resumed, as the launcher does it. */
    static ActivityController<AppActivity> startApp() {
        signApp();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The values that Lua's global function got, oldest first. */
    static List<String> lua(String function) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith(function + " ")) {
                values.add(item.msg.substring(function.length() + 1));
            }
        }
        return values;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs off the main thread, as Lua's thread does, while the main looper serves it. */
    static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        long end = System.currentTimeMillis() + 20000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        return task.get();
    }
}
