/*
 * Holds the activity as a project-manager platform and overrides none of the base callbacks. The
 * rest is static lookups: whether the app's own process is in the foreground, the first IPv4
 * address of the device and whether a package is installed.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectBase;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The system-tools platform, first in the project manager's list.
 */
public class SlotsBigWinnerSysTools extends SlotsBigWinnerProjectBase {
    private final SlotsBigWinnerBaseActivity m_activity;

    public SlotsBigWinnerSysTools(SlotsBigWinnerBaseActivity activity) {
        m_activity = activity;
    }

    /**
     * Whether the app's process runs in the foreground.
     */
    public static boolean TaskIsRuning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, which counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The process name must equal the package name, so other processes of the app never
            // count. A visible but not foreground process also gives false.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device's first non-loopback IPv4 address, or null.
     */
    public static String getHostIpAddress() {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and the
            // first match wins. Any exception leads to null.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Whether that package is installed.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException. A package hidden by the platform's
            // package-visibility rules throws the same way.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
