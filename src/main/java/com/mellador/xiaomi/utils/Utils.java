package com.mellador.xiaomi.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mellador.xiaomi.XiaomiSdk;
import com.mellador.xiaomi.core.ConfigManager;
import com.mellador.xiaomi.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Process-wide state and helpers: the application context, the game's activity, the settings file
 * and the events sent to the host's callback.
 */
public class Utils {
    public static final String TAG = "Utils";
    /**
     * Settings file in the assets, parsed by ConfigManager into Config.
     */
    public static final String CONFIG_FILE = "xiaomi_config.json";

    public static Context context;
    public static Activity activity;

    public static Context getContext() {
        return context;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        Utils.activity = activity;
    }

    /**
     * Returns null when the asset cannot be opened or read. Otherwise the whole file is decoded as
     * UTF-8.
     */
    public static String getConfigJson() {
        try {
            InputStream in = getContext().getAssets().open(CONFIG_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in chunks of 4096 bytes until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.log(TAG, "no settings file " + CONFIG_FILE + ": " + e);
            return null;
        }
    }

    /**
     * The game's activity name as the settings hold it.
     */
    public static String getActivityNameData() {
        // Any getter loads the settings before the field is read.
        ConfigManager.getInstance().getAppId();
        return ConfigManager.getInstance().config.activityName;
    }

    /**
     * Class name of the activity to hook; empty when the settings name none, which disables the
     * hooks.
     */
    public static String resolveActivityName(String data) {
        // A null value also maps to "", so callers always get a non-null string.
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Called while the game's activity is in its onCreate, before ActivityWatcher stores it, so the
     * controller's init is posted to run once the activity is stored and has set its content view.
     */
    public static void onTargetActivityCreated() {
        // Needs XiaomiSdk.init to have set adController before the game's activity is created.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                XiaomiSdk.adController.init();
            }
        });
    }

    public static void onTargetActivityDestroyed() {
        // Cleared so that a destroyed activity is not kept. A recreated activity is stored again
        // when ActivityWatcher sees it.
        activity = null;
    }

    /**
     * Calls the callback's public no-argument method named event; name and method only label the
     * log line when there is no callback or no such method.
     */
    public static void invokeCallback(String name, Object callback, String method, String event) {
        Logger.log(TAG, name + "." + method + " : " + event);
        if (callback == null) {
            Logger.log(TAG, "no callback, dropped " + event);
            return;
        }
        try {
            // getMethod matches only public methods, and only ones with no parameters. The event
            // name must be exactly the callback's method name.
            Method target = callback.getClass().getMethod(event);
            target.setAccessible(true);
            target.invoke(callback);
        } catch (NoSuchMethodException e) {
            Logger.log(TAG, "no method " + event + " on " + name + ", dropped");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String event) {
        invokeCallback("AdSdkCallback", XiaomiSdk.getAdSdkCallback(), "adSdkCallback", event);
    }
}
