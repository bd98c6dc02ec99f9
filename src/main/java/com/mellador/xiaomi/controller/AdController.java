package com.mellador.xiaomi.controller;

import com.mellador.xiaomi.ad.Ad;

import java.util.HashMap;

/**
 * Ad display contract; positionId values are ad position ids, and overloads differ only in how
 * placement is given.
 */
public interface AdController {

    public void init();

    public void hideTemplateAd(String positionId);

    /**
     * align selects the placement as an int flag; its accepted values are left to the
     * implementation.
     */
    public void showTemplateAd(String positionId, int align);

    public void hideAd(String positionId);

    public void showSplashAd(String positionId,  int orientation);

    public void hideFeedAd(Ad.FeedType type, String positionId);
    public void hideFeedAd(Ad.FeedType type, String positionId, boolean close);
    public void showAd(Ad.AdType type, HashMap<Object, Object> extras);
    public void showAd(Ad.AdType type, String posID, HashMap<Object, Object> extras);

    void showAd(Ad.AdType adType);

    void showAd(Ad.AdType adType, String positionId);

    void preloadAd(Ad.AdType adType);

    void preloadAd(Ad.AdType adType, String positionId);

    public void destroy();

    void showTemplateAd(String positionId, int align, int left, int right, int top);

    /**
     * Feed overloads take a style, pixel offsets, size and position; shorter forms leave the
     * missing values to the implementation.
     */
    void showFeedAd(String positionId, Ad.FeedType feedType, int style, int offsetY, int offsetX, int width, int height, int position, int reserved);

    void showFeedAd(String positionId, Ad.FeedType feedType, int style, int offsetY, int offsetX, int width, int height);

    void showFeedAd(String positionId, Ad.FeedType feedType, int style, int offsetY, int offsetX, int width, int height, int position);

    void showFeedAd(String positionId, Ad.FeedType feedType, int style, int offsetY, int offsetX, int width);
}
