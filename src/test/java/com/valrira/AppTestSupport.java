package com.valrira;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** What the tests share: the device's part of a start, and reading what Lua was sent. */
final class AppTestSupport {
    private AppTestSupport() {}

    /** An installed APK is signed; Robolectric's package has no signature until it is given one. */
    static void signApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // Gives the app's package one signature, so code that reads the package's signatures finds
        // one.
        info.signatures = new Signature[]{new Signature("308201")};
    }

    /** A new process: the statics that an earlier test's process left are cleared, then the app starts. */
    static ActivityController<AppActivity> startApp() throws Exception {
        // Statics keep their values across tests that run in one JVM, so these manager fields are
        // set back to null before each start.
        for (String name : new String[]{"m_activity", "m_third_plat", "m_third_plat_list", "m_sdk", "m_systool", "m_handler"}) {
            Field field = SlotsBigWinnerProjectManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The device-id cache is a static too and would carry an earlier test's id.
        forgetDeviceId();
        return launch();
    }

    /** AppActivity created, started and resumed, as the launcher does it. */
    static ActivityController<AppActivity> launch() {
        signApp();
        // setup() runs create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The messages logged under tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The values that Lua's global function got, oldest first. */
    static List<String> lua(String function) {
        List<String> values = new ArrayList<>();
        for (String message : logs("Cocos2dxLuaJavaBridge")) {
            // A logged message is the function name, a space, then the value. For example,
            // "ImagePickCallback /files/img_1.jpg" gives "/files/img_1.jpg".
            if (message.startsWith(function + " ")) {
                values.add(message.substring(function.length() + 1));
            }
        }
        return values;
    }

    /** Plays Google Play services' advertising-id service, answering transaction 1 with adId. */
    static void playAdIdService(final String adId) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        // Throws unless the caller wrote exactly this descriptor first.
                        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        reply.writeNoException();
                        // Any other transaction code is answered with null.
                        reply.writeString(code == 1 ? adId : null);
                        return true;
                    }
                });
    }

    /** Empties the process-wide device-id cache that earlier tests filled. */
    static void forgetDeviceId() throws Exception {
        Field cache = SlotsBigWinnerNativeConnector.class.getDeclaredField("DEVICEID");
        cache.setAccessible(true);
        cache.set(null, "");
    }

    static String uuidOf(String value) throws Exception {
        // The name-based UUID of the value's UTF-8 bytes, the form the tests compare device ids
        // against.
        return UUID.nameUUIDFromBytes(value.getBytes("utf8")).toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs off the main thread, as Lua's thread does, while the main looper serves it. */
    static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // A plain thread, because the advertising-id lookup throws on the main thread.
        new Thread(task).start();
        // The main looper must keep running, since the service-connected callback arrives on it
        // while the worker waits.
        idleUntil(task::isDone);
        // get rethrows any exception of the call, wrapped in ExecutionException.
        return task.get();
    }

    /** Serves the main looper until the condition holds, for at most 15 seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Gives up quietly after 15 seconds, and the caller's next assertion then fails.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            // The short sleep lets the other threads move on between idles.
            Thread.sleep(10);
        }
    }
}
