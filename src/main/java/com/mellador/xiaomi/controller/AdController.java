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
     * isTop selects the vertical placement as an int flag; its accepted values are left to the
     * implementation.
     */
    public void showTemplateAd(String positionId, int isTop);

    public void hideAd(String positionId);

    public void showSplashAd(String positionId,  int isTop);

    public void hideFeedAd(Ad.FeedType type, String positionId);
    public void hideFeedAd(Ad.FeedType type, String positionId, boolean isBottom);
    public void showAd(Ad.AdType type, HashMap<Object, Object> extras);
    public void showAd(Ad.AdType type, String posID, HashMap<Object, Object> extras);

    void showAd(Ad.AdType adType);

    void showAd(Ad.AdType bannerAd, String draw_video);

    void preloadAd(Ad.AdType bannerAd);

    void preloadAd(Ad.AdType bannerAd, String draw_video);

    public void destroy();

    void showTemplateAd(String positionId, int posX, int posY, int width, int height);

    /**
     * Feed overloads take pixel position, margins and size; shorter forms leave the missing values
     * to the implementation.
     */
    void showFeedAd(String positionId, Ad.FeedType feed, int posX, int posY, int marginX, int marginY, int feedWidth, int feedHeight, int feedMargin);

    void showFeedAd(String positionId, Ad.FeedType feed, int posX, int posY, int marginX, int marginY, int feedWidth);

    void showFeedAd(String positionId, Ad.FeedType feed, int posX, int posY, int marginX, int marginY, int feedWidth, int feedHeight);

    void showFeedAd(String positionId, Ad.FeedType feed, int posX, int posY, int feedWidth, int feedHeight);
}
