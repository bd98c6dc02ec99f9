package com.xiaomi.ad.mediation.mimonew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.function.Consumer;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt). Init succeeds for a non-empty app id. Every load answers on the main looper: a fill
 * for a non-empty position id once init has succeeded, else an MMAdError. Shown ads are plain
 * coloured views; a click on one is the ad's click, and videos and splashes end after
 * SHOW_MILLIS.
 */
public class MiMoNewSdk {
    public static final long SHOW_MILLIS = 3000;
    private static boolean initialized;
    private static boolean fillsFail;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = false;
        post(() -> {
            initialized = !TextUtils.isEmpty(appId);
            if (initialized) {
                listener.onSuccess();
            } else {
                listener.onFailed(-1);
            }
        }, 0);
    }

    /**
     * Only a test's own call: while set, every load answers with an error.
     */
    public static void setFillsFail(boolean fail) {
        fillsFail = fail;
    }

    public static void answer(String posId, Runnable fill, Consumer<MMAdError> error) {
        post(() -> {
            if (!initialized) {
                error.accept(new MMAdError("mediation sdk not initialized"));
            } else if (TextUtils.isEmpty(posId)) {
                error.accept(new MMAdError("empty position id"));
            } else if (fillsFail) {
                error.accept(new MMAdError("no fill"));
            } else {
                fill.run();
            }
        }, 0);
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Puts a shown ad's plain view, a coloured block with a word on it, into the container.
     */
    public static View show(ViewGroup container, String word, int color, View.OnClickListener click) {
        TextView view = new TextView(container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setOnClickListener(click);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * A video over the whole activity that a viewer watches to its end: the view goes away and
     * end runs after SHOW_MILLIS.
     */
    public static void play(Activity activity, String word, int color, View.OnClickListener click, Runnable end) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = show(content, word, color, click);
        post(() -> {
            content.removeView(view);
            end.run();
        }, SHOW_MILLIS);
    }
}
