package com.mellador.xiaomi.core;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Behind the Window.Callback proxy of the game's activity: every call goes on to the original
 * callback, so the window works as before.
 */
public class WindowCallbackHandler implements InvocationHandler {
    public final Activity activity;
    public final Window.Callback callback;

    public WindowCallbackHandler(Activity activity, Window.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Method.invoke wraps whatever the original callback throws. Rethrowing the cause lets
            // callers see the callback's own exception, as if there were no proxy.
            return method.invoke(callback, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
