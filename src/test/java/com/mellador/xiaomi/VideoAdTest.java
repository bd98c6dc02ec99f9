/*
 * Checks reward and full-screen videos after startGame. It covers one-shot use with a reload, the
 * loading dialog while an uncached id loads, and that dialog following a recreated activity. It
 * also covers click reporting, each type's fail event when every fill fails, and that preload only
 * fills the cache. The events and cache are read from AdTestBase's fields.
 */
package com.mellador.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.mellador.xiaomi.ad.Ad;
import com.mellador.xiaomi.core.ConfigManager;
import com.mellador.xiaomi.core.LoadingDialog;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.cocos2dx.javascript.SdkBridge;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class VideoAdTest extends AdTestBase {

    @Before
    public void start() {
        startGame();
    }

    @Test
    public void rewardVideoIsShownOnceThenTheNextPreloaded() {
        SdkBridge.showVideo();
        // One task is enough to show the cached ad, with no load to wait for.
        runOneTask();
        assertEquals(Arrays.asList("onRewardVideoShow"), events);
        // One-shot: the shown ad left the cache.
        assertFalse(ad.adCache.containsKey("YOUR_REWARD_VIDEO_POS_ID"));
        // Within five seconds the video completes and closes, and a new one is cached.
        idle(5);
        assertEquals(Arrays.asList("onRewardVideoShow", "onRewardVideoComplete", "onRewardVideoClose"), events);
        assertTrue(ad.adCache.containsKey("YOUR_REWARD_VIDEO_POS_ID"));
        // No id falls back to the first configured one.
        assertTrue(recorded("ad_request_all 广告触发 {tab1=小米, tab2=YOUR_REWARD_VIDEO_POS_ID, ad_t=激励视频}"));
    }

    @Test
    public void rewardVideoWithNothingCachedShowsTheLoadingDialogUntilItFills() {
        // R2 is not cached, so the loading dialog stays up while it loads and closes once it
        // fills.
        SdkBridge.showRewardVideo("R2");
        runOneTask();
        assertTrue(LoadingDialog.getInstance().dialog.isShowing());
        idle(1);
        assertFalse(LoadingDialog.getInstance().dialog.isShowing());
        assertEquals(Arrays.asList("onRewardVideoShow"), events);
        // The game's activity is recreated: the next dialog is built on the new one.
        game.recreate();
        idle(2);
        SdkBridge.showRewardVideo("R3");
        runOneTask();
        AlertDialog dialog = LoadingDialog.getInstance().dialog;
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the new activity, not the destroyed one.
        assertSame(game.get(), ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void fullScreenVideoShowsReportsItsClickAndPreloadsTheNext() {
        SdkBridge.showInterstitial();
        runOneTask();
        ViewGroup content = content();
        // The last child of content is the full-screen ad's view, and clicking it reports a click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle(5);
        assertEquals(Arrays.asList("onInterstitialShow", "onInterstitialClick", "onInterstitialClose"), events);
        assertTrue(recorded("ad_click 广告点击 {tab1=小米, tab2=YOUR_FULL_VIDEO_POS_ID, ad_t=插屏}"));
        assertTrue(ad.adCache.containsKey("YOUR_FULL_VIDEO_POS_ID"));
    }

    @Test
    public void failedFillsSendEachTypesFailEventAndCloseTheDialog() {
        ad.adCache.clear();
        // From here every fill fails, and each type must send its own fail event.
        MiMoNewSdk.setFillsFail(true);
        SdkBridge.showVideo();
        SdkBridge.showFullScreen("F2");
        SdkBridge.showBanner();
        SdkBridge.showInterstitialFeed(1, 0, 0, 0, 0);
        SdkBridge.showTemplateAd(0, 0, 0, 0);
        idle(1);
        assertTrue(events.containsAll(Arrays.asList("onRewardVideoFail", "onInterstitialShowFail", "onBannerShowFailed",
                "onFeedShowFail", "onInterstitialFeedShowFailed", "onTemplateAdShowFailed")));
        // The dialog opened for the uncached reward video is closed when its fill fails.
        assertFalse(LoadingDialog.getInstance().dialog.isShowing());
    }

    @Test
    public void preloadFillsTheCacheAndShowsNothing() {
        ad.adCache.clear();
        int views = content().getChildCount();
        // With no id, preload uses the first configured reward video id; with F2, it uses that id.
        XiaomiSdk.adController.preloadAd(Ad.AdType.rewardVideo);
        XiaomiSdk.adController.preloadAd(Ad.AdType.feed, "F2");
        idle(1);
        assertEquals(2, ad.adCache.size());
        assertTrue(ad.adCache.containsKey("YOUR_REWARD_VIDEO_POS_ID"));
        assertTrue(ad.adCache.containsKey("F2"));
        assertTrue(events.isEmpty());
        // Preloading adds no views to the game's content.
        assertEquals(views, content().getChildCount());
        // A type with no configured ids and no id given loads nothing.
        ConfigManager.getInstance().config.templatePosId = null;
        XiaomiSdk.adController.preloadAd(Ad.AdType.templateAd);
        idle(1);
        assertEquals(2, ad.adCache.size());
    }
}
