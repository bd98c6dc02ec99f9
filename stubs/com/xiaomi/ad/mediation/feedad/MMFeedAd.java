package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 * Its image is one of the device's own drawables, so it loads with no network.
 */
public class MMFeedAd {
    private final String posId;
    public FeedAdInteractionListener listener;

    public MMFeedAd(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Feed ad " + posId;
    }

    public String getDescription() {
        return "Placeholder feed ad of the mediation stand-in";
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("android.resource://android/" + android.R.drawable.ic_menu_gallery));
    }

    /**
     * Shown once registered; each click view reports a click.
     */
    public void registerView(Context context, ViewGroup group, View rootView, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams layoutParams, FeedAdInteractionListener listener, Object videoListener) {
        this.listener = listener;
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(this));
            }
        }
        MiMoNewSdk.post(() -> listener.onAdShown(this), 0);
    }

    public void destroy() {
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
