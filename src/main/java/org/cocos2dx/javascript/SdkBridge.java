/*
 * Exposes static entry points that log each request and forward it to XiaomiSdk for ads, or to
 * CommonSdk for the privacy-policy screen. Overloads without a posId fill in ids kept in
 * Constants: AD_FEED_1000x500_ID for feed ads and AD_TEMPLATE_ID for template ads. Constants also
 * holds the banner state these methods share: isShowBanner, and a cooldown read through
 * checkBannerCD and stamped through updateBannerTime. Because the feed id is read at call time,
 * saveNativeAdPosId has to run before the parameterless feed show and remove calls if they are to
 * use a custom id.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.mellador.common.CommonSdk;
import com.mellador.xiaomi.XiaomiSdk;

public class SdkBridge {

    //打印标记
    private static final String TAG = "yjr-XiaomiAdSDK:";

    //隐私政策
    public static void lookPrivacyPolicy() {
        Log.v(TAG, "lookPrivacyPolicy");
        CommonSdk.getInstance().showPrivacyContentStatic();
    }

    //用于设置原生广告id
    public static void saveNativeAdPosId(String posId){
        Log.v(TAG, "saveNativeAdPosId 1: "+posId);
        if(posId.length() != 0){
            Constants.AD_FEED_1000x500_ID = posId;
        }
        Log.v(TAG, "saveNativeAdPosId 2: "+Constants.AD_FEED_1000x500_ID);
    }

    public static void showVideo() {
        Log.i(TAG, " showVideo :");
        showRewardVideo();
    }

    public static void showVideo(String posId) {
        Log.i(TAG, " showVideo id:" + posId);
        showRewardVideo();
    }

    public static void addBanner() {
        Log.e(TAG, "-addBanner:");
        showBanner();
    }

    /**
     * Goes through addBanner() and then showBanner(), so the banner cooldown check still applies.
     */
    public static void addBanner(String posId) {
        addBanner();
    }

    public static void hideBanner() throws Exception {
        Log.e(TAG, "-hideBanner:");
        removeBanner();
    }

    /**
     * The call chain is showFullVideo, then showFullScreen(String), with the literal id string
     * that showFullVideo supplies.
     */
    public static void showInsertBanner(String posId) {
        Log.e(TAG, "showInsertBanner ");
        showFullVideo();
    }

    /**
     * Passes the same literal id string as showFullVideo, so both end in the same full-screen
     * request.
     */
    public static void showInterstitial() {
        Log.e(TAG, "-插屏图片:");

        showFullScreen("YOUR_FULL_VIDEO_POS_ID");
    }

    public static void showFullVideo() {
        Log.e(TAG, "-全屏视频:");

        showFullScreen("YOUR_FULL_VIDEO_POS_ID");
    }

    //插屏广告
    public static void showFullScreen(){
        Log.e(TAG, "showFullScreen ");
        XiaomiSdk.showFullScreen();
    }

    //插屏广告
    public static void showFullScreen(String posId){
        Log.e(TAG, "showFullScreen posId："+ posId);
        XiaomiSdk.showFullScreen(posId);
    }

    //激励视频广告
    public static void showRewardVideo(){
        Log.i(TAG, " showRewardVideo -");
        XiaomiSdk.showRewardVideo();
    }
    //激励视频广告
    public static void showRewardVideo(String posId){
        Log.i(TAG, " showRewardVideo --posId:"+posId);
        XiaomiSdk.showRewardVideo(posId);
    }

    //banner广告
    public static void showBanner(){
        if(Constants.checkBannerCD()) {
            Log.e(TAG, "广告条30s冷却中");
            return;
        }
        Log.i(TAG, " showBanner --");
        XiaomiSdk.showBanner();
        Constants.isShowBanner = true;
    }
    //banner广告
    public static void showBanner(String posId){
        Log.i(TAG, " showBanner --posId:"+posId);
        if(Constants.checkBannerCD()) {
            Log.e(TAG, "广告条30s冷却中");
            return;
        }
        XiaomiSdk.showBanner(posId);
        Constants.isShowBanner = true;
    }
    //移除banner广告
    public static void removeBanner(){
        Log.i(TAG, " removeBanner --");
        XiaomiSdk.removeBanner();
        Constants.updateBannerTime();
        Constants.isShowBanner = false;
    }
    //移除banner广告
    public static void removeBanner(String posId){
        Log.i(TAG, " removeBanner --posId:"+posId);
        XiaomiSdk.removeBanner(posId);
        Constants.updateBannerTime();
        Constants.isShowBanner = false;
    }

    // 展示信息流广告1000x500----------------
    public static void showInterstitialFeed(int style, int offsetTopBottom,int offsetLeftRight, int ratio, int ratio2){
        Log.i(TAG, " showInterstitialFeed -- style:"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio+" ratio2:"+ratio2);
        XiaomiSdk.showInterstitialFeed(Constants.AD_FEED_1000x500_ID,style,offsetTopBottom,offsetLeftRight,ratio,ratio2);
    }
    // 展示信息流广告
    public static void showLargeFeed(int offsetTopBottom,int offsetLeftRight, int ratio){
        Log.i(TAG, " showLargeFeed --  offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio);
        XiaomiSdk.showLargeFeed(Constants.AD_FEED_1000x500_ID,offsetTopBottom,offsetLeftRight,ratio);
    }
    // 展示信息流广告
    public static void showBannerFeed(int style, int offsetTopBottom,int offsetLeftRight, int ratio){
        Log.i(TAG, " showBannerFeed -- style:"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio);
        XiaomiSdk.showBannerFeed(Constants.AD_FEED_1000x500_ID,style,offsetTopBottom,offsetLeftRight,ratio);
    }
    //-------带有posId的-------------------------------
    // 展示信息流广告----------------
    public static void showInterstitialFeed(String posId, int style, int offsetTopBottom,int offsetLeftRight, int ratio, int ratio2){
        Log.i(TAG, " showInterstitialFeed -- posId:"+posId+" style"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio+" ratio2:"+ratio2);
        XiaomiSdk.showInterstitialFeed(posId,style,offsetTopBottom,offsetLeftRight,ratio,ratio2);
    }

    // 展示信息流广告
    public static void showInterstitialFeed(String posId, int style, int offsetTopBottom,int offsetLeftRight, int ratio, int ratio2, int ratio3){
        Log.i(TAG, " showInterstitialFeed -- posId:"+posId+" style"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio+" ratio2:"+ratio2+" ratio3:"+ratio3);
        XiaomiSdk.showInterstitialFeed(posId,style,offsetTopBottom,offsetLeftRight,ratio,ratio2,ratio3);
    }
    // 展示信息流广告
    public static void showInterstitialFeed(int style, int offsetTopBottom,int offsetLeftRight, int ratio, int ratio2, int ratio3){
        Log.i(TAG, " showInterstitialFeed -- style"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio+" ratio2:"+ratio2+" ratio3:"+ratio3);
        XiaomiSdk.showInterstitialFeed(Constants.AD_FEED_1000x500_ID,style,offsetTopBottom,offsetLeftRight,ratio,ratio2,ratio3);
    }
    // 展示信息流广告
    public static void showLargeFeed(String posId,int offsetTopBottom,int offsetLeftRight, int ratio){
        Log.i(TAG, " showLargeFeed -- posId:"+posId+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio);
        XiaomiSdk.showLargeFeed(posId,offsetTopBottom,offsetLeftRight,ratio);
    }

    // 展示信息流广告
    public static void showBannerFeed(String posId, int style, int offsetTopBottom,int offsetLeftRight, int ratio){
        Log.i(TAG, " showBannerFeed -- posId:"+posId+" style"+style+" offsetTopBottom:"+offsetTopBottom +" offsetLeftRight:"+offsetLeftRight+" ratio:"+ratio);
        XiaomiSdk.showBannerFeed(posId,style,offsetTopBottom,offsetLeftRight,ratio);
    }

    //-------带有posId的-------------------------------
    public static void removeInterstitialFeed(String posId){
        Log.e(TAG, "removeInterstitialFeed posId" + posId);
        XiaomiSdk.removeInterstitialFeed(posId);
    }

    public static void removeLargePicFeed(String posId){
        Log.e(TAG, "removeLargePicFeed posId" + posId);
        XiaomiSdk.removeLargePicFeed(posId);
    }

    public static void removeBannerFeed(String posId){
        Log.e(TAG, "removeBannerFeed posId" + posId);
        XiaomiSdk.removeBannerFeed(posId);
    }

    /**
     * Removes by the current AD_FEED_1000x500_ID. This matches what the id-less show calls opened
     * only if saveNativeAdPosId has not changed the id in between.
     */
    public static void removeInterstitialFeed(){
        Log.e(TAG, "removeInterstitialFeed");
        XiaomiSdk.removeInterstitialFeed(Constants.AD_FEED_1000x500_ID);
    }

    public static void removeLargePicFeed(){
        Log.e(TAG, "removeLargePicFeed");
        XiaomiSdk.removeLargePicFeed(Constants.AD_FEED_1000x500_ID);
    }

    public static void removeBannerFeed(){
        Log.e(TAG, "removeBannerFeed");
        XiaomiSdk.removeBannerFeed(Constants.AD_FEED_1000x500_ID);
    }

    //展示模板广告
    public static void showTemplateAd(String posId,int style,int offsetTopBottom,int offsetLeftRight,int ratio) {
        Log.i(TAG, " showTemplateAd -- posId:"+posId+" ratio:"+offsetTopBottom +" ratio2:"+offsetLeftRight+" ratio3:"+ratio);
        XiaomiSdk.showTemplateAd(posId,style,offsetTopBottom,offsetLeftRight,ratio);
    }

    /**
     * Shows in the AD_TEMPLATE_ID slot. removeTemplateAd() removes from that same slot.
     */
    public static void showTemplateAd(int style,int offsetTopBottom,int offsetLeftRight,int ratio) {
        Log.i(TAG, " showTemplateAd --: ratio:"+offsetTopBottom +" ratio2:"+offsetLeftRight+" ratio3:"+ratio);
        XiaomiSdk.showTemplateAd(Constants.AD_TEMPLATE_ID,style,offsetTopBottom,offsetLeftRight,ratio);
    }

    //移除
    public static void removeTemplateAd(String posId){
        Log.e(TAG, "removeTemplateAd posId:" + posId);
        XiaomiSdk.removeTemplateAd(posId);
    }

    /**
     * Uses Constants.AD_TEMPLATE_ID, the same id showTemplateAd(int, int, int, int) shows into.
     */
    public static void removeTemplateAd(){
        Log.e(TAG, "removeTemplateAd");
        XiaomiSdk.removeTemplateAd(Constants.AD_TEMPLATE_ID);
    }
}
