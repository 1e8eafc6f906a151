/*
 * Forwards the host activity's lifecycle and callback events to a static list of components. The
 * system tools object is registered first, then an optional SDK built by reflection from the class
 * passed to onCreate. All state is static, so onCreate must run before getInstance, getHandler or
 * any forwarding method; before that they see null. InvokeSDKMethod turns a method name into a
 * message on the shared Handler, whose callback is this manager. The manager then passes that
 * message to every registered component in list order. Pitch and battery are plain static storage
 * for other classes to read.
 */
package com.valrira.SlotsBigWinnerbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseActivity;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseSdk;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerSysTools;

import java.util.ArrayList;
import java.util.List;

public class SlotsBigWinnerProjectManager implements Handler.Callback
{
    //普通更新地址
    public static final String prepath = "/update";
    // ActivityContext

    private static SlotsBigWinnerBaseActivity m_activity;
    //推广URL
    public static String tuiguang_URL = "";
    /**
     * Created on the first onCreate call; getInstance returns null until then.
     */
    private static SlotsBigWinnerProjectManager m_third_plat = null;
    /**
     * Components in dispatch order: the system tools first, then the SDK if one was built. Every
     * forwarding method iterates this list directly.
     */
    private static List<SlotsBigWinnerProjectBase> m_third_plat_list = null;
    /**
     * Stays null when onCreate gets no class or construction fails, and InvokeSDKMethod needs it
     * to be set.
     */
    private static SlotsBigWinnerBaseSdk m_sdk = null;
    private static SlotsBigWinnerProjectBase m_systool = null;
    /**
     * Uses this manager as its callback, so each message sent to it reaches handleMessage below,
     * on the looper of the thread that first called onCreate.
     */
    private static Handler m_handler = null;
    private static float pitch;
    /**
     * Holds the last value given to setBattery. The broadcast receiver passes a whole percent,
     * such as 57.0 for level 57 of scale 100.
     */
    private static float battery;
    private static final String TAG = "ProjectManager";
    private static String hostIpAddress = "0.0.0.0";

    private SlotsBigWinnerProjectManager()
    {

    }

    //-----------------------------------------------------
    // Activity OnCreate
    //-----------------------------------------------------
    @SuppressWarnings("unchecked")
    public static void onCreate(SlotsBigWinnerBaseActivity context, Class<?> sdk)
    {
        // Replaced on every call, while the tools and SDK keep whichever activity was current when
        // they were first built.
        m_activity = context;

        if (m_third_plat == null) {
            m_third_plat = new SlotsBigWinnerProjectManager();
        }

        if (m_third_plat_list == null) {
            m_third_plat_list = new ArrayList<SlotsBigWinnerProjectBase>();
        }

        if (m_handler == null) {
            m_handler = new Handler(m_third_plat);
        }

        if (m_systool == null) {
            m_systool = new SlotsBigWinnerSysTools(m_activity);
            // Added once, with the tools, so a repeated onCreate does not list them again.
            m_third_plat_list.add(m_systool);
        }

        // Needs a public constructor taking SlotsBigWinnerBaseActivity. If construction throws,
        // the error is logged and m_sdk stays null, so a later onCreate with a class tries again.
        if (m_sdk == null && sdk != null) {
            try {
                m_sdk = ((Class<SlotsBigWinnerBaseSdk>) sdk).getConstructor(SlotsBigWinnerBaseActivity.class).
                        newInstance(m_activity);
                m_third_plat_list.add(m_sdk);
            } catch (Exception e) {
                Log.e(TAG, "create sdk fail ,sdk name is :" + sdk.getName());
                e.printStackTrace();
            }
        }

        hostIpAddress = SlotsBigWinnerSysTools.getHostIpAddress();

        // Runs onCreate on every registered component each time this method is called, including
        // components already started by an earlier call.
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onCreate();
        }

    }

    //-----------------------------------------------------
    // 得到ThirdPlatManager
    //-----------------------------------------------------
    public static SlotsBigWinnerProjectManager getInstance()
    {
        // Null until onCreate has run once; callers such as the battery receiver rely on that
        // order.
        return m_third_plat;
    }

    //-----------------------------------------------------
    // 得到Handler
    //-----------------------------------------------------
    public static Handler getHandler()
    {
        return m_handler;
    }

    //------------------------------------------------------------------
    // 得到Activity
    //------------------------------------------------------------------
    public SlotsBigWinnerBaseActivity getProjectActivity()
    {
        return m_activity;
    }

    //------------------------------------------------------------------
    // 得到SDK
    //------------------------------------------------------------------
    public SlotsBigWinnerBaseSdk getSDK()
    {
        return m_sdk;
    }

    public float getPitch()
    {
        return pitch;
    }

    public void setPitch(float p)
    {
        pitch = p;
    }

    public float getBattery()
    {
        return battery;
    }

    public void setBattery(float b)
    {
        battery = b;
    }

    public String getLocalIpAddress()
    {
        return hostIpAddress == null ? "" : hostIpAddress;
    }

    //-----------------------------------------------------
    // Activity OnStart
    //-----------------------------------------------------
    public void onStart()
    {
        // Like every forwarder below, this walks the components in list order, so the system tools
        // see each event before the SDK. Before onCreate the list is null and the loop throws.
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onStart();
        }
    }

    //-----------------------------------------------------
    // Activity OnNewIntent
    //-----------------------------------------------------
    public void onNewIntent(Intent intent)
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onNewIntent(intent);
        }
    }

    //-----------------------------------------------------
    // Activity OnResume
    //-----------------------------------------------------
    public void onResume()
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onResume();
        }
    }

    //-----------------------------------------------------
    // Activity OnPause
    //-----------------------------------------------------
    public void onPause()
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onPause();
        }
    }

    //-----------------------------------------------------
    // Activity OnStop
    //-----------------------------------------------------
    public void onStop()
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onStop();
        }
    }

    //-----------------------------------------------------
    // Activity OnRestart
    //-----------------------------------------------------
    public void onRestart()
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onRestart();
        }
    }

    //-----------------------------------------------------
    // Activity onDestroy
    //-----------------------------------------------------
    public void onDestroy()
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onDestroy();
        }
    }

    //-----------------------------------------------------
    // Activity handleMessage
    //-----------------------------------------------------
    @Override
    public boolean handleMessage(Message msg)
    {
        Log.i(TAG, "=========HandleMessage========");
        // Every component receives every message, whatever its what code. Returning false lets the
        // Handler's own handleMessage run too, and that does nothing on a plain Handler.
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.handleMessage(msg);
        }
        return false;
    }

    //-----------------------------------------------------
    // Activity onActivityResult
    //-----------------------------------------------------
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onActivityResult(requestCode, resultCode, data);
        }
    }

    //-----------------------------------------------------
    // Activity onConfigurationChanged
    //-----------------------------------------------------
    public void onConfigurationChanged(Configuration newConfig)
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onConfigurationChanged(newConfig);
        }
    }

    //-----------------------------------------------------
    // Activity onRequestPermissionsResult
    //-----------------------------------------------------
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        for (SlotsBigWinnerProjectBase plat : m_third_plat_list) {
            plat.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //------------------------------------------------------------------
    // 通过Handler调用SDK方法
    //------------------------------------------------------------------
    public final static void InvokeSDKMethod(String methodname, String param)
    {
        Log.i(TAG, "ThirdPlatManager InvokeSDKMethod is: " + methodname);
        Message msg = new Message();
        // Requires an SDK from onCreate; its GetMethodID maps the name to the code that
        // handleMessage forwards.
        msg.what = m_sdk.GetMethodID(methodname);
        msg.obj = param;
        // Queues the message rather than calling anything, so all components, not only the SDK,
        // receive it later on the handler's looper thread.
        m_handler.sendMessage(msg);
    }

    public static final String ACTION_TIMER = "com.zhiyou.TIME_TICK";
}
