/*
 * Holds event name strings, each equal to the name of a XiaomiAdCallback method, plus onForeground
 * and onBackground, which match no such method. The fields are static but not final, so any code
 * may reassign one and later readers see the new value.
 */
package com.mellador.xiaomi.core;

public class EventNames {
    public static String sdkInitSuccessEvent = "onSdkInitSuccess";
    public static String sdkInitFailedEvent = "onSdkInitFailed";
    /**
     * Unlike the names around them, these two match no XiaomiAdCallback method.
     */
    public static String foregroundEvent = "onForeground";
    public static String backgroundEvent = "onBackground";




    public static String feedShowEvent = "onFeedShow";
    public static String feedShowFailEvent = "onFeedShowFail";
    public static String feedCloseEvent = "onFeedClose";

    public static String bannerShowFailedEvent = "onBannerShowFailed";
    public static String bannerShowEvent = "onBannerShow";
    public static String bannerRemoveEvent = "onBannerRemove";

    /**
     * Banner feed, interstitial feed and large feed each get show-failed, show, remove and
     * user-close names, with user-close kept apart from remove.
     */
    public static String bannerFeedShowFailedEvent = "onBannerFeedShowFailed";
    public static String bannerFeedShowEvent = "onBannerFeedShow";
    public static String bannerFeedRemoveEvent = "onBannerFeedRemove";
    public static String userCloseBannerFeedEvent = "onUserCloseBannerFeed";


    public static String interstitialShowEvent = "onInterstitialShow";
    public static String interstitialShowFailEvent = "onInterstitialShowFail";
    public static String interstitialCloseEvent = "onInterstitialClose";

    public static String interstitialFeedShowFailedEvent = "onInterstitialFeedShowFailed";
    public static String interstitialFeedShowEvent = "onInterstitialFeedShow";
    public static String interstitialFeedRemoveEvent = "onInterstitialFeedRemove";
    public static String userCloseInterstitialFeedEvent = "onUserCloseInterstitialFeed";

    /**
     * Only reward video has a complete name, separate from its close name.
     */
    public static String rewardVideoShowEvent = "onRewardVideoShow";
    public static String rewardVideoFailEvent = "onRewardVideoFail";
    public static String rewardVideoCompleteEvent = "onRewardVideoComplete";
    public static String rewardVideoCloseEvent = "onRewardVideoClose";

    public static String largeFeedShowFailedEvent = "onLargeFeedShowFailed";
    public static String largeFeedShowEvent = "onLargeFeedShow";
    public static String largeFeedRemoveEvent = "onLargeFeedRemove";
    public static String userCloseLargeFeedEvent = "onUserCloseLargeFeed";

    /**
     * Click names exist only for interstitial and interstitial feed; template ads have show,
     * show-failed, close, user-close and remove.
     */
    public static String interstitialClickEvent = "onInterstitialClick";
    public static String interstitialFeedClickEvent = "onInterstitialFeedClick";
    public static String templateAdShowEvent = "onTemplateAdShow";
    public static String templateAdShowFailedEvent = "onTemplateAdShowFailed";
    public static String templateAdCloseEvent = "onTemplateAdClose";
    public static String userCloseTemplateAdEvent = "onUserCloseTemplateAd";
    public static String templateAdRemoveEvent = "onTemplateAdRemove";
}
