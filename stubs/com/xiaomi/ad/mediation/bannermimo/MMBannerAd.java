package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 */
public class MMBannerAd {
    private final MMAdConfig config;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        MiMoNewSdk.show(config.container, "Banner ad", 0xFFC62828, v -> listener.onAdClicked());
        MiMoNewSdk.post(listener::onAdShow, 0);
    }

    public void destroy() {
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int code, String message);
    }
}
