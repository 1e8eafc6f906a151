/*
 * Robolectric tests that run each SDK hook by name through
 * SlotsBigWinnerProjectManager.InvokeSDKMethod, the same entry the Lua side uses. After each call
 * they drain the main looper, then check the strings recorded for a Lua callback name, the log,
 * toasts and the screens the SDK activity started. Before every test, startApp brings the app up
 * and the SDK object is cached. For flows that open a screen for a result, answer() checks the
 * request code, feeds back a result and returns the started intent, and the callback payload is
 * parsed as JSON.
 */
package com.valrira;

import static com.valrira.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK's hooks, each started where Lua starts it. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Taken from the manager after startApp; every hook reads its activity through GetActivity on
     * this object.
     */
    private SlotsBigWinnerBaseSdk sdk;

    @Before
    public void start() throws Exception {
        startApp();
        sdk = SlotsBigWinnerProjectManager.getInstance().getSDK();
    }

    private void invoke(String method, String param) {
        // InvokeSDKMethod only posts the hook to the UI thread (StartupTest shows nothing reaches
        // Lua before idling), so idle() must run before any assert.
        SlotsBigWinnerProjectManager.InvokeSDKMethod(method, param);
        idle();
    }

    /** The screen that the last hook started for a result, answered with resultCode and data. */
    private Intent answer(int requestCode, int resultCode, Intent data) {
        ShadowActivity screen = shadowOf(sdk.GetActivity());
        // This consumes the pending started-for-result screen, so each answer call needs its own
        // hook call; with none started, started is null and the next line throws.
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // For the Facebook codes, the CallbackManager stub routes this by request code: an "error"
        // extra counts as an error even with RESULT_OK, RESULT_OK is a success and anything else
        // is a cancel.
        screen.receiveResult(started.intent, resultCode, data);
        idle();
        return started.intent;
    }

    private static JSONObject lastLogin() throws Exception {
        List<String> logins = lua("SDKLoginCallback");
        // Throws on an empty list, and also on a payload that is not JSON, such as the "" a
        // cancelled Google sign-in sends, which is why that case reads the raw string.
        return new JSONObject(logins.get(logins.size() - 1));
    }

    /**
     * True if any message under the tag begins with the prefix, so extra text after it, such as a
     * value map, does not matter.
     */
    private static boolean logged(String tag, String start) {
        for (String message : logs(tag)) {
            if (message.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    // Job 2
    @Test
    public void conversionDataReachesLuaAsOneJsonObject() throws Exception {
        List<String> data = lua("SDKCommonHandleCallback");
        // Exactly one entry, because the AppsFlyer stub reports once on the first resumed activity
        // and then unregisters its lifecycle callbacks.
        assertEquals(1, data.size());
        JSONObject attribution = new JSONObject(data.get(0));
        assertEquals("Organic", attribution.getString("af_status"));
        // The stub stores a Boolean; getString accepts it as either a JSON true or the string
        // "true".
        assertEquals("true", attribution.getString("is_first_launch"));
        assertTrue(attribution.has("install_time"));

        // Reads the private listener set by init, so a second conversion result can be pushed
        // without a launch.
        Field listener = AppsFlyerLib.class.getDeclaredField("m_listener");
        listener.setAccessible(true);
        Map<String, Object> withNull = new HashMap<>();
        withNull.put("af_status", "Non-organic");
        withNull.put("campaign", null);
        ((AppsFlyerConversionListener) listener.get(AppsFlyerLib.getInstance())).onConversionDataSuccess(withNull);
        // Index 1, because index 0 is the organic report from startup.
        JSONObject nonOrganic = new JSONObject(lua("SDKCommonHandleCallback").get(1));
        assertEquals("Non-organic", nonOrganic.getString("af_status"));
        assertTrue(nonOrganic.has("campaign") && nonOrganic.isNull("campaign"));
    }

    // Jobs 6 and 5 (getLoginInfo)
    @Test
    public void facebookLoginAnswersSuccessCancelAndErrorAndLogoutForgetsTheUser() throws Exception {
        invoke("FBLogin", "");
        // 7001 is the request code the Facebook login screen uses; the extras stand in for the
        // user the login returns.
        Intent login = answer(7001, Activity.RESULT_OK,
                new Intent().putExtra("user_id", "4242").putExtra("name", "Ann Lee").putExtra("token", "tok"));
        assertEquals("com.facebook.LOGIN", login.getAction());
        JSONObject user = lastLogin();
        assertEquals("Ann Lee", user.getString("dname"));
        assertEquals("4242", user.getString("id"));
        // State "0" marks success; the cancel and error answers below give "1001" and "1002".
        assertEquals("0", user.getString("state"));
        assertEquals("facebook", user.getString("log_type"));
        assertTrue(user.getString("photo").contains("4242"));
        // getLoginInfo must return the exact string last sent to SDKLoginCallback, not just an
        // equal JSON object.
        assertEquals(lua("SDKLoginCallback").get(lua("SDKLoginCallback").size() - 1), sdk.getLoginInfo());

        invoke("FBLogin", "");
        answer(7001, Activity.RESULT_CANCELED, null);
        assertEquals("1001", lastLogin().getString("state"));

        invoke("FBLogin", "");
        // RESULT_OK with an "error" extra still counts as an error, because the stub checks for
        // the extra first.
        answer(7001, Activity.RESULT_OK, new Intent().putExtra("error", "net down"));
        assertEquals("1002", lastLogin().getString("state"));
        assertEquals("facebook", lastLogin().getString("log_type"));

        invoke("FBLogout", "");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    // Job 7
    @Test
    public void googleLoginAnswersTheAccountOrEmptyAndLogoutSignsOutThenRevokes() throws Exception {
        // Signs out first so no account from earlier runs makes the first login answer without a
        // screen; launch() then restarts the activity.
        invoke("GoogleLogout", "");
        launch();
        invoke("GoogleLogin", "");
        Intent signIn = answer(0, Activity.RESULT_CANCELED, new Intent());
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        List<String> logins = lua("SDKLoginCallback");
        // A cancelled sign-in answers Lua with an empty string rather than a JSON error state.
        assertEquals("", logins.get(logins.size() - 1));

        invoke("GoogleLogin", "");
        answer(0, Activity.RESULT_OK, new Intent().putExtra("id", "g-7").putExtra("display_name", "Bo")
                .putExtra("photo_url", "https://example.com/bo.png"));
        JSONObject user = lastLogin();
        assertEquals("g-7", user.getString("id"));
        assertEquals("Bo", user.getString("dname"));
        assertEquals("https://example.com/bo.png", user.getString("photo"));
        assertEquals("google", user.getString("log_type"));
        assertEquals("0", user.getString("state"));

        launch();
        int before = lua("SDKLoginCallback").size();
        // With an account already signed in after relaunch, login answers from it at once: no
        // screen is started and exactly one callback is added.
        invoke("GoogleLogin", "");
        assertNull(shadowOf(sdk.GetActivity()).getNextStartedActivityForResult());
        assertEquals(before + 1, lua("SDKLoginCallback").size());
        assertEquals("g-7", lastLogin().getString("id"));

        // Cleared so the indexOf checks below only see this logout's lines; revokeAccess must be
        // logged after signOut.
        ShadowLog.clear();
        invoke("GoogleLogout", "");
        List<String> google = logs("google");
        assertTrue(google.indexOf("signOut === ok") >= 0);
        assertTrue(google.indexOf("===revokeAccess === ok") > google.indexOf("signOut === ok"));
        invoke("GoogleLogin", "");
        // After logout the next login has to open the sign-in screen again.
        assertNotNull(shadowOf(sdk.GetActivity()).getNextStartedActivityForResult());
    }

    // Job 8
    @Test
    public void rewardedAdLoadsWhenNoneIsLoadedAndShowsALoadedOne() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        String unit = meta.getString("com.google.android.gms.ads.AD_UNIT_ID");
        // Blanks the ad unit id in the app's metadata; because the next call already sees it, the
        // hook reads it at call time. With it blank, one call adds "earned" then "close".
        meta.putString("com.google.android.gms.ads.AD_UNIT_ID", "");
        invoke("GoogleAd", "");
        assertEquals(List.of("earned", "close"), lua("SDKAdCallback"));

        meta.putString("com.google.android.gms.ads.AD_UNIT_ID", unit);
        // With the unit restored, calls two to five add "close", "earned", "close", "earned": a
        // call that finds no ad loaded adds "close", and the next one, finding one loaded, adds
        // "earned".
        invoke("GoogleAd", "");
        assertEquals(List.of("earned", "close", "close"), lua("SDKAdCallback"));
        invoke("GoogleAd", "");
        assertEquals(List.of("earned", "close", "close", "earned"), lua("SDKAdCallback"));
        invoke("GoogleAd", "");
        invoke("GoogleAd", "");
        assertEquals(List.of("earned", "close", "close", "earned", "close", "earned"), lua("SDKAdCallback"));
    }

    // Job 9
    @Test
    public void theFourSharesStartTheirScreens() throws Exception {
        invoke("FBShare", "https://example.com/win");
        // 7002 is the share request code for both the link and the image share; a link share puts
        // the URL in the intent's data.
        Intent link = answer(7002, Activity.RESULT_OK, new Intent());
        assertEquals("https://example.com/win", link.getDataString());
        assertEquals("FaceBook Share successful.", ShadowToast.getTextOfLatestToast());

        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "win.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 30×20 PNG so FBImgShare has a file to decode; the width check at 200
            // shows the bitmap came from this file.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        invoke("FBImgShare", image.getPath());
        Intent photo = answer(7002, Activity.RESULT_CANCELED, null);
        ArrayList<Bitmap> photos = photo.getParcelableArrayListExtra("photos");
        assertEquals(30, photos.get(0).getWidth());
        assertEquals("Sharing cancelled.", ShadowToast.getTextOfLatestToast());

        // One shadow is reused so getNextStartedActivity gives the system share and then the
        // WhatsApp share in order.
        ShadowActivity screen = shadowOf(sdk.GetActivity());
        invoke("SysShare", "Come and play");
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The system share wraps an ACTION_SEND intent in a chooser, while WhatsShare targets the
        // WhatsApp package directly.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play", text.getStringExtra(Intent.EXTRA_TEXT));

        invoke("WhatsShare", "Come and play");
        Intent whatsapp = screen.getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("Come and play", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Job 10
    @Test
    public void eventsReachAppsFlyerFacebookAndFirebase() {
        sdk.tarckEvent("level_up", "coins", "5");
        // The second argument becomes the AppsFlyer event name and the first the map key, so
        // ("level_up","coins","5") is logged as coins {level_up=5}.
        assertTrue(logged("AppsFlyerLib", "logEvent coins {level_up=5}"));
        // This success line depends on the AppsFlyer stub calling onSuccess, which it only does
        // once start has run with a non-empty key.
        assertTrue(logged("tarckEvent", "Event sent successfully"));
        assertTrue(logged("AppEventsLogger", "logEvent level_up 0.0"));
        assertTrue(logged("FirebaseAnalytics", "logEvent level_up"));

        sdk.tarckFireBaseEvent("spin", "slots", "1");
        assertTrue(logged("FirebaseAnalytics", "logEvent spin"));

        sdk.purchaseEvent(990, 2, "gems", "order-1", "receipt-1");
        assertTrue(logged("AppsFlyerLib", "logEvent af_purchase"));
        assertTrue(logged("purchaseEvent", "Event sent successfully"));
        // Of purchaseEvent(990, 2, ...), Facebook logs 2 with currency BRL, while AppsFlyer and
        // Firebase get the af_purchase and purchase events.
        assertTrue(logged("AppEventsLogger", "logPurchase 2 BRL"));
        assertTrue(logged("FirebaseAnalytics", "logEvent purchase"));
    }

    // Job 11
    @Test
    public void doRestartShowsAToastRestartsIntoAppActivityAndEndsTheProcess() {
        invoke("DoRestart", "");
        assertEquals("Ready Restart Game...", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(sdk.GetActivity()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(sdk.GetActivity().isFinishing());
        // Robolectric only records killProcess, so the test JVM lives on to check that the pid was
        // marked killed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
