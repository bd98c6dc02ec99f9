/*
 * Static entry points that forward each show and remove request to one AdController, created as an
 * Ad in init. init must run first: it stores the application context in Utils, the host callback
 * and the debug flag, then registers an ActivityWatcher. Every other method dereferences
 * adController, so calling any of them before init throws a NullPointerException. The show methods
 * pick an Ad.AdType or Ad.FeedType and pass on the caller's id, or no id, and the remove methods
 * mirror them.
 */
package com.mellador.xiaomi;

import android.app.Application;

import com.mellador.xiaomi.ad.Ad;
import com.mellador.xiaomi.callback.XiaomiAdCallback;
import com.mellador.xiaomi.controller.AdController;
import com.mellador.xiaomi.lifecycle.ActivityWatcher;
import com.mellador.xiaomi.utils.Utils;

/**
 * Facade between SdkBridge and the one AdController. The game's Application calls init; the
 * controller's own init runs once the game's activity is up (ActivityWatcher).
 */
public class XiaomiSdk {
    /**
     * Assigned on each init call; a second init replaces it with a fresh Ad and registers another
     * ActivityWatcher.
     */
    public static AdController adController;
    /**
     * Read through getAdSdkCallback by Utils.sendEvent, which logs and drops each event while this
     * is null.
     */
    public static XiaomiAdCallback adSdkCallback;
    public static boolean debug;

    /**
     * The context is stored before the controller is built so later settings reads can open the
     * assets. The watcher is registered only after adController is assigned, so no activity
     * callback can find it null.
     */
    public static void init(Application application, XiaomiAdCallback callback, boolean isDebug) {
        Utils.context = application;
        adSdkCallback = callback;
        debug = isDebug;
        adController = new Ad();
        application.registerActivityLifecycleCallbacks(new ActivityWatcher());
    }

    public static boolean isDebug() {
        return debug;
    }

    public static XiaomiAdCallback getAdSdkCallback() {
        return adSdkCallback;
    }

    public static void showFullScreen() {
        adController.showAd(Ad.AdType.fullScreenVideo);
    }

    public static void showFullScreen(String posId) {
        adController.showAd(Ad.AdType.fullScreenVideo, posId);
    }

    public static void showRewardVideo() {
        adController.showAd(Ad.AdType.rewardVideo);
    }

    public static void showRewardVideo(String posId) {
        adController.showAd(Ad.AdType.rewardVideo, posId);
    }

    public static void showBanner() {
        adController.showAd(Ad.AdType.banner);
    }

    public static void showBanner(String posId) {
        adController.showAd(Ad.AdType.banner, posId);
    }

    public static void removeBanner() {
        // An empty id stands for the current banner; BannerTest shows such a call removing a
        // banner that has not filled yet.
        adController.hideAd("");
    }

    public static void removeBanner(String posId) {
        adController.hideAd(posId);
    }

    public static void showInterstitialFeed(String posId, int style, int offsetTopBottom, int offsetLeftRight, int ratio, int ratio2) {
        adController.showFeedAd(posId, Ad.FeedType.interstitial, style, offsetTopBottom, offsetLeftRight, ratio, ratio2);
    }

    /**
     * Same as the overload above, with a third ratio passed on unchanged.
     */
    public static void showInterstitialFeed(String posId, int style, int offsetTopBottom, int offsetLeftRight, int ratio, int ratio2, int ratio3) {
        adController.showFeedAd(posId, Ad.FeedType.interstitial, style, offsetTopBottom, offsetLeftRight, ratio, ratio2, ratio3);
    }

    public static void showLargeFeed(String posId, int offsetTopBottom, int offsetLeftRight, int ratio) {
        // Large picture feeds take no style, so 0 is passed in its place, with a single ratio.
        adController.showFeedAd(posId, Ad.FeedType.largePic, 0, offsetTopBottom, offsetLeftRight, ratio);
    }

    public static void showBannerFeed(String posId, int style, int offsetTopBottom, int offsetLeftRight, int ratio) {
        adController.showFeedAd(posId, Ad.FeedType.banner, style, offsetTopBottom, offsetLeftRight, ratio);
    }

    public static void removeInterstitialFeed(String posId) {
        adController.hideFeedAd(Ad.FeedType.interstitial, posId);
    }

    public static void removeLargePicFeed(String posId) {
        adController.hideFeedAd(Ad.FeedType.largePic, posId);
    }

    public static void removeBannerFeed(String posId) {
        adController.hideFeedAd(Ad.FeedType.banner, posId);
    }

    /**
     * Template ads have no feed type and go to their own controller method.
     */
    public static void showTemplateAd(String posId, int style, int offsetTopBottom, int offsetLeftRight, int ratio) {
        adController.showTemplateAd(posId, style, offsetTopBottom, offsetLeftRight, ratio);
    }

    public static void removeTemplateAd(String posId) {
        adController.hideTemplateAd(posId);
    }
}
