/*
 * Robolectric tests of app start-up and of what the activity does while it runs: the Application
 * creating device and advertising ids, the activity setting up its window, battery receiver and
 * SDK, lifecycle calls reaching the SDK, and Lua calls dispatched by name. They also cover the
 * battery percent, package install logging, orientation switching, the title overlay and the local
 * IP lookup. Each test starts the app with the AppTestSupport helpers and checks the result
 * through logs, shared preferences, registered receivers and the view tree.
 */
package com.valrira;

import static com.valrira.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerBootReceiver;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Counts live registrations of the boot receiver for battery changes; it should be 1 while the
     * activity lives and 0 after destroy, which shows register and unregister happen once each.
     */
    private static int bootReceivers() {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof SlotsBigWinnerBootReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                count++;
            }
        }
        return count;
    }

    // Job 1
    @Test
    public void appStartInitialisesXUtilsThenLooksUpTheAdvertisingIdAndTheDeviceIdOffTheMainThread() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // xUtils is already set up by the Application Robolectric created from the manifest,
        // before onCreate is called again below.
        assertNotNull(org.xutils.x.app());
        assertNotNull(org.xutils.x.http());
        forgetDeviceId();
        playAdIdService("ad-id-start");
        // onCreate runs again after the stored id is cleared and the ad id service is primed, so
        // the lookup starts from scratch with a known ad id.
        app.onCreate();
        startApp();
        String expected = uuidOf("ad-id-start");
        // The id is found off the main thread, so this waits until INSTALLATION holds the UUID
        // made from the ad id, rather than checking at once.
        idleUntil(() -> expected.equals(app.getSharedPreferences("app_main", Context.MODE_PRIVATE).getString("INSTALLATION", "")));
        assertTrue(logs(Application.TAG).contains("adid:ad-id-start"));
        // The native connector must give the same stored id Lua would see.
        assertEquals(expected, SlotsBigWinnerNativeConnector.SlotsBigWinnergetDeviceId(0));
    }

    // Job 3
    @Test
    public void activityStartSetsUpTheScreenTheBatteryReceiverAndTheSdk() throws Exception {
        AppActivity activity = startApp().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // Exactly one battery receiver, so a start does not register it twice.
        assertEquals(1, bootReceivers());
        SlotsBigWinnerProjectManager manager = SlotsBigWinnerProjectManager.getInstance();
        assertSame(activity, manager.getProjectActivity());
        assertTrue(manager.getSDK() instanceof SlotsBigWinnerSdk);
        assertTrue(logs("SDK").contains("==============SDKInit begin================="));
        assertTrue(logs("google").contains("=== google mobile ad init success ==="));
    }

    // Job 4
    @Test
    public void everyLifecycleCallbackReachesTheSdkAndDestroyUnregistersTheReceiverOnce() throws Exception {
        ActivityController<AppActivity> controller = startApp();
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        // newIntent must replace the intent that getIntent returns.
        assertSame(intent, controller.get().getIntent());
        Configuration portrait = new Configuration(controller.get().getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        // After a configuration change the manager must point at whichever activity the controller
        // now holds.
        assertSame(controller.get(), SlotsBigWinnerProjectManager.getInstance().getProjectActivity());
        // A second start-to-stop cycle before destroy, so each callback below has fired at least
        // once and the receiver is unregistered only at the end.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        List<String> sdk = logs("SDK");
        for (String callback : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(callback, sdk.contains("==============" + callback + "================="));
        }
        assertEquals(0, bootReceivers());

        launch();
        Field platforms = SlotsBigWinnerProjectManager.class.getDeclaredField("m_third_plat_list");
        platforms.setAccessible(true);
        // The static platform list holds exactly two entries after a relaunch that follows a full
        // destroy.
        assertEquals(2, ((List<?>) platforms.get(null)).size());
    }

    // Job 5
    @Test
    public void luaCallsRunTheNamedHookOnTheUiThreadAndAnUnknownNameRunsNone() throws Exception {
        startApp();
        SlotsBigWinnerProjectManager.InvokeSDKMethod("SDKExit", "");
        // Still empty here, because InvokeSDKMethod posts the hook to the UI thread; the answer
        // appears only after idle().
        assertTrue(lua("SDKExitCallback").isEmpty());
        idle();
        JSONObject answer = new JSONObject(lua("SDKExitCallback").get(0));
        assertEquals("0", answer.getString("code"));
        assertEquals("sdk", answer.getString("plat"));
        assertEquals("false", answer.getString("support"));
        // Three keys exactly: code, plat and support.
        assertEquals(3, answer.length());

        int before = logs("Cocos2dxLuaJavaBridge").size();
        SlotsBigWinnerProjectManager.InvokeSDKMethod("NoSuchHook", "x");
        idle();
        // An unknown hook name must not add a bridge log line, so nothing is sent to Lua.
        assertEquals(before, logs("Cocos2dxLuaJavaBridge").size());
    }

    // Job 14
    @Test
    public void batteryBroadcastSetsThePercentWhileTheTaskRunsAndPackagesAreLogged() throws Exception {
        startApp();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 1).putExtra(BatteryManager.EXTRA_SCALE, 3));
        idle();
        assertEquals(33f, SlotsBigWinnerProjectManager.getInstance().getBattery(), 0f);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes listed, the 80 of 100 broadcast is ignored and the percent
        // stays 33.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals(33f, SlotsBigWinnerProjectManager.getInstance().getBattery(), 0f);

        for (String action : new String[]{Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED}) {
            Intent intent = new Intent(action, Uri.parse("package:com.example.game"));
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
            // The manifest must resolve exactly one receiver for each package action; it is built
            // by class name and called directly.
            assertEquals(1, receivers.size());
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        }
        List<String> boot = logs("BootReceiver");
        assertTrue(boot.contains("===install:package:com.example.game app==="));
        assertTrue(boot.contains("===uninstall :package:com.example.game app==="));
    }

    // Job 18
    @Test
    public void setLandscapeSwapsTheSensorOrientationsAndAddTitleViewLaysTwoImages() throws Exception {
        AppActivity activity = startApp().get();
        // setLandscape(1) selects sensor portrait, calling it again keeps it, and 0 goes back to
        // sensor landscape.
        activity.setLandscape(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        activity.setLandscape(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        activity.setLandscape(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first number becomes the title image height (120) and the second its top margin
        // (40); the background gets margin 0, and each image sits in its own LinearLayout.
        activity.AddTitleView(120, 40, "title_bg.png", "title.png");
        assertEquals(2, game.getChildCount());
        ImageView background = (ImageView) ((LinearLayout) game.getChildAt(0)).getChildAt(0);
        ImageView title = (ImageView) ((LinearLayout) game.getChildAt(1)).getChildAt(0);
        assertNotNull(background.getDrawable());
        assertNotNull(title.getDrawable());
        assertEquals(120, title.getLayoutParams().height);
        assertEquals(0, ((LinearLayout.LayoutParams) background.getLayoutParams()).topMargin);
        assertEquals(40, ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin);
    }

    // Job 20
    @Test
    public void theManagerGivesTheLocalIpv4Address() throws Exception {
        startApp();
        String ip = SlotsBigWinnerProjectManager.getInstance().getLocalIpAddress();
        // An empty string passes when no address is found; otherwise it must be a dotted IPv4
        // address outside the 127 loopback range.
        assertTrue(ip, ip.isEmpty() || (ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127.")));
    }
}
