/*
 * Shows one splash ad in a plain full-screen FrameLayout and closes when the ad ends. The id comes
 * from the intent extra that createIntent sets. MMAdSplash loads into the container, and skip,
 * dismissal and error each finish the activity. Fill, impression and click are reported through
 * Ad.reportAdEvent under Ad.AdType.splash, and the request is reported after load has been
 * started.
 */
package com.mellador.xiaomi.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.mellador.xiaomi.core.Logger;
import com.mellador.xiaomi.utils.BmsUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

/**
 * Full-screen portrait activity that shows one splash ad and finishes when it ends.
 */
public class SplashActivity extends Activity {
    public static final String TAG = "SplashActivity";
    public static final String EXTRA_POS_ID = "posId";

    /**
     * Callers start the activity with this intent; without the extra, posId reads as null in
     * onCreate.
     */
    public static Intent createIntent(Context context, String posId) {
        return new Intent(context, SplashActivity.class).putExtra(EXTRA_POS_ID, posId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        final String posId = getIntent().getStringExtra(EXTRA_POS_ID);
        MMAdSplash splashAd = new MMAdSplash(this, posId);
        splashAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The ad draws into this container, which is the activity's whole content view.
        adConfig.setSplashContainer(container);
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Ad.reportAdEvent(BmsUtils.BmsAct.AdFill, posId, Ad.AdType.splash);
            }

            @Override
            public void onAdShow() {
                Ad.reportAdEvent(BmsUtils.BmsAct.AdImpression, posId, Ad.AdType.splash);
            }

            @Override
            public void onAdClicked() {
                Ad.reportAdEvent(BmsUtils.BmsAct.AdClick, posId, Ad.AdType.splash);
            }

            @Override
            public void onAdSkip() {
                // Skipping and dismissal both end the activity, which returns to the one that
                // started it.
                finish();
            }

            @Override
            public void onAdDismissed() {
                finish();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Logger.log(TAG, "onSplashAdError," + mmAdError.errorMessage);
                finish();
            }
        });
        // Reported once per onCreate, so a recreated activity loads and reports a new request.
        Ad.reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, Ad.AdType.splash);
    }
}
