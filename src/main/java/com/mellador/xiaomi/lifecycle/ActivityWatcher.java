/*
 * Watches the lifecycle of one activity class, named by Utils data that is resolved once when the
 * watcher is built. When such an activity is created, it notifies Utils and stores the activity if
 * none is stored. It then swaps the window callback for a proxy that sends each call to a
 * WindowCallbackHandler holding the old callback. Destruction of the activity is reported to
 * Utils.
 */
package com.mellador.xiaomi.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.mellador.xiaomi.core.WindowCallbackHandler;
import com.mellador.xiaomi.utils.Utils;

import java.lang.reflect.Proxy;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public String targetActivityName;

    public ActivityWatcher() {
        // If this resolves to empty, the create and destroy hooks do nothing for any activity.
        targetActivityName = Utils.resolveActivityName(Utils.getActivityNameData());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Any exception here is swallowed, so the activity may be left unwrapped.
        try {
            // The match is on the exact class name, so subclasses of the target are not handled.
            if (!TextUtils.isEmpty(targetActivityName) && activity.getClass().getName().equals(targetActivityName)) {
                Utils.onTargetActivityCreated();
                // An activity is stored only while none is stored; its window is wrapped below in
                // either case.
                if (Utils.getActivity() == null) {
                    Utils.setActivity(activity);
                }
                // Wrap the window callback so its calls pass through the handler.
                Window.Callback originalCallback = activity.getWindow().getCallback();
                WindowCallbackHandler handler = new WindowCallbackHandler(activity, originalCallback);
                Window.Callback proxy = (Window.Callback) Proxy.newProxyInstance(
                        Window.Callback.class.getClassLoader(),
                        new Class[]{Window.Callback.class},
                        handler
                );
                activity.getWindow().setCallback(proxy);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            if (!TextUtils.isEmpty(targetActivityName) && activity.getClass().getName().equals(targetActivityName)) {
                Utils.onTargetActivityDestroyed();
            }
        }catch (Exception e){
        }
    }
}
