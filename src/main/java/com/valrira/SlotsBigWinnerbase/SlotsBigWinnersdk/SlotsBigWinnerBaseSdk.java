/*
 * Bridges Lua scripts and platform SDK features through integer message codes. GetMethodID turns a
 * Lua-facing method name into a code. A Message carrying that code in what and a string argument
 * in obj is passed to handleMessage, which posts to the UI thread and calls the matching hook.
 * Results travel the other way through the Callback methods, which move to the GL thread and call
 * a Lua global function by name with one string. The activity and the name map are static, so the
 * most recently constructed instance sets them for every instance.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectBase;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SlotsBigWinnerBaseSdk extends SlotsBigWinnerProjectBase{

    private static final String TAG = "BaseSdk";

    /**
     * Static and replaced by each constructor call; every Callback method checks it for null
     * before posting to the GL thread.
     */
    private static SlotsBigWinnerBaseActivity m_activity;

    /**
     * These are the what codes that handleMessage switches on. Every code below 4000 has a name in
     * m_method_map, while IMG_PICK_FINISH is built on the Java side by
     * SlotsBigWinnerBaseActivity.onImageSaved.
     */
    public static final int SDK_INIT = 1000;
    public static final int SDK_LOGIN = 1001;
    public static final int SDK_PAY = 1002;
    public static final int TO_USER_CENTER = 1003;
    public static final int COMMON_HANDLE = 1004;


    public static final int SDK_CHECK_UPDATE = 1005;
    public static final int SDK_EXIT = 1006;

    public static final int DO_RESTART = 1007;

    public static final int ON_FB_LOGIN = 2001;
    public static final int ON_GOOGLE_AD = 2002;
    public static final int ON_FB_SHARE = 2003;
    public static final int ON_GG_LOGIN = 2004;
    public static final int ON_FBIMG_SHARE = 2005;
    public static final int ON_UN_AD = 2006;
    public static final int ON_GG_LOGOUT = 2007;
    public static final int ON_FB_LOGOUT = 2008;
    public static final int ON_SYS_SHARE = 2009;
    public static final int ON_WHATS_SHARE = 2010;

    public static final int IMG_PICK_FINISH = 4001;
    public static final int IMG_UPLOAD_FINISH = 4002;

    /**
     * Name-to-code table rebuilt from scratch by each constructor call; its keys are
     * case-sensitive strings.
     */
    private static Map<String, Integer> m_method_map;

    public SlotsBigWinnerBaseSdk(SlotsBigWinnerBaseActivity activity)
    {
        m_activity = activity;

        m_method_map = new HashMap<String, Integer>();
        m_method_map.put("SDKInit", SDK_INIT);
        m_method_map.put("SDKLogin", SDK_LOGIN);
        m_method_map.put("SDKPay", SDK_PAY);
        m_method_map.put("SDKToUserCenter", TO_USER_CENTER);
        m_method_map.put("SDKCommonHandle", COMMON_HANDLE);
        m_method_map.put("SDKCheckUpdate", SDK_CHECK_UPDATE);
        m_method_map.put("SDKExit", SDK_EXIT);
        m_method_map.put("DoRestart", DO_RESTART);

        m_method_map.put("FBLogin", ON_FB_LOGIN);
        m_method_map.put("GoogleAd", ON_GOOGLE_AD);
        m_method_map.put("FBShare", ON_FB_SHARE);
        m_method_map.put("GoogleLogin", ON_GG_LOGIN);
        m_method_map.put("FBImgShare", ON_FBIMG_SHARE);
        m_method_map.put("UnityAd", ON_UN_AD);
        m_method_map.put("GoogleLogout", ON_GG_LOGOUT);
        m_method_map.put("FBLogout", ON_FB_LOGOUT);
        m_method_map.put("SysShare", ON_SYS_SHARE);
        m_method_map.put("WhatsShare", ON_WHATS_SHARE);

    }
    /**
     * Both getters return the same static activity, typed for plain Android callers and for
     * Cocos2d-x callers.
     */
    public Activity GetActivity(){return m_activity;}
    public Cocos2dxActivity GetCocoActivity(){return m_activity;}

    /**
     * An unknown or null name makes get return null, and unboxing that null throws
     * NullPointerException, which the catch swallows. So GetMethodID("FBLogin") gives 2001, while
     * GetMethodID("fblogin") gives 0, a code that no case in handleMessage handles.
     */
    public int GetMethodID(String methodName){
        int p_method = 0;
        try
        {
            p_method = m_method_map.get(methodName);
        }
        catch(Exception except)
        {
        }
        return p_method;
    };


    /**
     * Initialisation calls SDKInit directly, because SDK_INIT has no case in handleMessage.
     */
    public void onCreate()
    {
        SDKInit();
    }


    public void handleMessage(Message msg)
    {
        // A true result from handleDirectFun means the message was handled on the caller's thread,
        // and the UI-thread post is skipped.
        if (handleDirectFun(msg)) return;
        // The switch runs later on the UI thread and reads msg there, so the caller must not
        // recycle or reuse the Message after this returns.
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A missing obj becomes an empty string, so no hook reached through here receives
                // null; only a warning is logged.
                String method_param = "";
                if(msg.obj != null)
                {
                    method_param = msg.obj.toString();
                }
                else
                {
                    Log.w(TAG, "handleMessage method param is empty");
                }

                // Codes without a case, such as SDK_INIT or the 0 returned for an unknown name,
                // pass through with no action.
                switch(msg.what)
                {
                    case SDK_LOGIN:
                        SDKLogin(method_param);
                        break;
                    case SDK_PAY:
                        SDKPay(method_param);
                        break;
                    case TO_USER_CENTER:
                        SDKToUserCenter(method_param);
                        break;
                    case COMMON_HANDLE:
                        SDKCommonHandle(method_param);
                        break;
                    case IMG_PICK_FINISH:
                        ImagePickCallback(method_param);
                        break;

                    case DO_RESTART:
                        DoRestartGame(method_param);
                        break;
                    case IMG_UPLOAD_FINISH:
                        ImageUploadCallback(method_param);
                        break;
                    case ON_FB_LOGIN:
                        FBLogin(method_param);
                        break;
                    case ON_GOOGLE_AD:
                        GoogleAd(method_param);
                        break;
                    case ON_FB_SHARE:
                        FBShare(method_param);
                        break;
                    case ON_GG_LOGIN:
                        GoogleLogin(method_param);
                        break;
                    case ON_FBIMG_SHARE:
                        FBImgShare(method_param);
                        break;
                    case ON_UN_AD:
                        UnityAd(method_param);
                        break;
                    case ON_GG_LOGOUT:
                        GoogleLogout(method_param);
                        break;
                    case ON_FB_LOGOUT:
                        FBLogout(method_param);
                        break;
                    case SDK_CHECK_UPDATE:
                        SDKCheckUpdate(method_param);
                        break;
                    case ON_SYS_SHARE:
                        SysShare(method_param);
                        break;
                    case ON_WHATS_SHARE:
                        WhatsShare(method_param);
                        break;
                    case SDK_EXIT:
                        SDKExit(method_param);
                        break;
                }
            }
        });
    }

    /**
     * Runs on the caller's thread before the UI-thread post, and returning true stops
     * handleMessage there. As shown, it converts obj the same way handleMessage does and returns
     * false, so every message is posted.
     */
    public boolean handleDirectFun(Message msg)
    {
        String method_param = "";
        if(msg.obj != null)
        {
            method_param = msg.obj.toString();
        }
        else
        {
            Log.w(TAG, "handleMessage method param is empty");
        }

        switch(msg.what)
        {
        }
        return false;
    };

    /**
     * These core SDK hooks have empty bodies. handleMessage routes codes 1001 to 1004 to them, and
     * onCreate calls SDKInit.
     */
    public void SDKInit(){};
    public void SDKLogin(String param){};
    public void SDKPay(String param){};
    public void SDKToUserCenter(String param){};
    public void SDKCommonHandle(String param){};
    /**
     * Exit does no SDK work here and reports straight back through SDKExitCallback, so Lua's
     * SDKExitCallback receives the same string it sent.
     */
    public void SDKExit(String param){SDKExitCallback(param);}
    /**
     * The param is ignored. A long toast is shown, and then the activity is passed to
     * SlotsBigWinnerProcessPhoenix.triggerRebirth.
     */
    public void DoRestartGame(String param)
    {
    	Toast.makeText(GetActivity(), "准备重新启动应用...", Toast.LENGTH_LONG).show();
        SlotsBigWinnerProcessPhoenix.triggerRebirth(GetActivity());
    }


    //login--------------------------------------------------
    //get info
    public String getLoginInfo(){return "";}


    /**
     * Every Callback method follows this pattern. It returns silently when no activity has been
     * set. Otherwise it queues a Runnable with runOnGLThread, so the named Lua global function is
     * called on the Cocos2d-x GL thread rather than on the caller's thread.
     */
    public void SDKInitCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKInitCallback", callback_param);
            }
        });
    }

    /**
     * The Lua function called here is SDKChangeImgHeadCallback, whose name does not match this
     * method's name.
     */
    public void SDKLoginCallback_headImgUrl(final String headImgUrl){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKChangeImgHeadCallback", headImgUrl);
            }
        });
    }

    public void SDKLoginCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLoginCallback", callback_param);
            }
        });
    }
    //callback adfrom sdk
    public void adModCallBack(final String adMod)
    {
    	
         // Ad results go to the Lua function SDKAdCallback.
         if (null == m_activity) {
             return;
         }
         m_activity.runOnGLThread(new Runnable()
         {
             @Override
             public void run() {
                 Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKAdCallback", adMod);
             }
         });
    }
    public void SDKExitCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKExitCallback", callback_param);
            }
        });
    }

    public void SDKLogoutCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLogoutCallback", callback_param);
            }
        });
    }



    public void SDKPayCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKPayCallback", callback_param);
            }
        });
    }


    public void SDKCommonHandleCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCommonHandleCallback", callback_param);
            }
        });
    }

    /**
     * Receives the saved image path that handleMessage takes from an IMG_PICK_FINISH message and
     * hands it to Lua's ImagePickCallback.
     */
    public void ImagePickCallback(final String callback_param){
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ImagePickCallback", callback_param);
            }
        });
    }

    /**
     * Upload results reach Lua's ImageUploadCallback either by a direct call or from an
     * IMG_UPLOAD_FINISH message through handleMessage.
     */
    public void ImageUploadCallback(final String callback_param) {
        if (null == m_activity) {
            return;
        }
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ImageUploadCallback", callback_param);
            }
        });
    }
    
    
    /**
     * These analytics and purchase hooks have no body here and can be overridden.
     */
    public void tarckFireBaseEvent(String eventName, String bundleName, String bundleVal){
    	
    }
    public void tarckEvent(String eventName, String bundleName, String bundleVal){
    	
    }
    
    
    public void purchaseEvent(int revenue, int num, String itemid, String orderid, String receiptid){
    	
    }
    
    


    //cocos load funs----------------------------------------------------------------
    public void FBLogin(String args)
    {
    	
    }
    
    /**
     * This hook and the platform hooks after it have empty bodies. handleMessage reaches each one
     * by its code and passes the string from msg.obj, or an empty string when obj is null.
     */
    public void FBShare(String args)
    {
    	
    }
    
    public void FBImgShare(String args)
    {
    	
    }
    
    public void FBLogout(String args)
    {
    	
    }
    
    public void GoogleLogin(String args)
    {
    	
    }
    
    public void GoogleLogout(String args)
    {
    	
    }
    
    public void UnityAd(String args)
    {
    	
    }
    
    public void GoogleAd(String args)
    {
    	
    }
    public void SysShare(String args)
    {
    	
    }
    public void WhatsShare(String args)
    {
    	
    }
    
    /**
     * Reached through SDK_CHECK_UPDATE (1005, named "SDKCheckUpdate" in the map), and it has no
     * body here.
     */
    public void SDKCheckUpdate(String args)
    {
    	
    } 
    
}
