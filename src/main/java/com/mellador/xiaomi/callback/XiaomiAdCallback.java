/*
 * Declares the listener for SDK start-up results and for the show, fail, close, remove, click and
 * user-close outcomes of each ad format. Each method here has a string constant of the same name
 * in EventNames, which also holds onForeground and onBackground with no method here.
 */
package com.mellador.xiaomi.callback;

public interface XiaomiAdCallback {
    void onSdkInitSuccess();

    void onSdkInitFailed();

    void onInterstitialShow();

    void onInterstitialShowFail();

    void onInterstitialClose();

    void onRewardVideoShow();

    void onRewardVideoFail();

    void onRewardVideoComplete();

    void onRewardVideoClose();

    void onFeedShow();

    void onFeedShowFail();

    void onFeedClose();

    void onBannerShow();

    void onBannerShowFailed();

    void onBannerRemove();

    /**
     * Banner feed, large feed and interstitial feed report show, failure and remove here, apart
     * from the user-close methods below.
     */
    void onBannerFeedShow();
    void onBannerFeedRemove();

    void onBannerFeedShowFailed();

    void onLargeFeedShowFailed();
    void onLargeFeedShow();
    void onLargeFeedRemove();

    void onInterstitialFeedShowFailed();
    void onInterstitialFeedShow();
    void onInterstitialFeedRemove();

    void onInterstitialClick();
    void onInterstitialFeedClick();
    void onTemplateAdShow();
    void onTemplateAdShowFailed();
    void onTemplateAdClose();
    void onUserCloseBannerFeed();
    void onUserCloseLargeFeed();
    void onUserCloseInterstitialFeed();
    void onUserCloseTemplateAd();
    void onTemplateAdRemove();
}
