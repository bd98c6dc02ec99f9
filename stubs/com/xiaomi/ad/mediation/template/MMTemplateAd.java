package com.xiaomi.ad.mediation.template;

import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 * Its view carries a close button, the ad's own dismissal.
 */
public class MMTemplateAd {
    private final MMAdConfig config;
    public TemplateAdInteractionListener listener;

    public MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        MiMoNewSdk.show(config.container, "Template ad", 0xFF6A1B9A, v -> listener.onAdClicked());
        Button close = new Button(config.container.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> listener.onAdDismissed());
        config.container.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        MiMoNewSdk.post(listener::onAdShow, 0);
    }

    public void destroy() {
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }
}
