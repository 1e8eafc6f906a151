/*
 * Stand-in for the Cocos2d-x Lua bridge, which this project does not rebuild. There is no Lua
 * state: each call is logged under one tag, so what Lua would receive can be read from the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String function, String value) {
        Log.i(TAG, function + " " + value);
        return 0;
    }
}
