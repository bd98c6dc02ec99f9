/*
 * Writes tagged log lines to the Android log and to an optional listener, both switched by one
 * static enabled flag that starts on.
 */
package com.mellador.xiaomi.core;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public static String tag = "Xiaomi";
    /**
     * Receives every line that log writes, while logging is enabled.
     */
    public static LogListener listener;

    public static void setListener(LogListener listener) {
        Logger.listener = listener;
    }


    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return Logger.enabled;
    }

    public static void log(String tag, String msg) {
        // Any exception from the log call or the listener is caught and printed, so logging never
        // throws into the caller.
        try {
            if (isEnabled()) {
                // Writes at error level under the fixed Logger.tag; the caller's tag appears only
                // inside the message.
                Log.e(Logger.tag, "tag : " + tag + ", msg : " + msg);
                if (listener != null) {
                    listener.onLog("tag : " + tag + ", msg : " + msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LogListener {
        void onLog(String msg);
    }


}
