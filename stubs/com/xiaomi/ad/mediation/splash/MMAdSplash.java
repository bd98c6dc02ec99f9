package com.xiaomi.ad.mediation.splash;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 * A splash loads and shows at once, and is dismissed after SHOW_MILLIS.
 */
public class MMAdSplash {
    private final String posId;

    public MMAdSplash(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MiMoNewSdk.answer(posId, () -> {
            listener.onAdLoaded();
            MiMoNewSdk.show(config.container, "Splash ad", 0xFFEF6C00, v -> listener.onAdClicked());
            listener.onAdShow();
            MiMoNewSdk.post(listener::onAdDismissed, MiMoNewSdk.SHOW_MILLIS);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
