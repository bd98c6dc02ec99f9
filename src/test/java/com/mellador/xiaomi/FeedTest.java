/*
 * Checks each feed kind after startGame: interstitial, banner and large picture feeds. It covers
 * their layouts and sizes, their show, click, close and error events, and the fresh ad cached
 * after each removal. The events come from the recording callback in AdTestBase. The views are
 * read from the controller's containers.
 */
package com.mellador.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.cocos2dx.javascript.SdkBridge;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class FeedTest extends AdTestBase {

    @Before
    public void start() {
        startGame();
    }

    @Test
    public void interstitialFeedShowsTheAdThenIsRemovedAndTheNextPreloaded() {
        // Style 1 with no id; the title checked below shows the configured feed id was used.
        SdkBridge.showInterstitialFeed(1, 0, 0, 0, 0);
        idle(1);
        assertEquals(Arrays.asList("onFeedShow", "onInterstitialFeedShow"), events);
        TextView title = ad.interstitialContainer.findViewById(R.id.tv_title);
        assertEquals("Feed ad YOUR_FEED_POS_ID", title.getText().toString());
        assertNotNull(((ImageView) ad.interstitialContainer.findViewById(R.id.iv_feed_image)).getDrawable());
        SdkBridge.removeInterstitialFeed();
        idle(1);
        // Removal sends the kind's own remove event before the general onFeedClose.
        assertEquals(Arrays.asList("onFeedShow", "onInterstitialFeedShow", "onInterstitialFeedRemove", "onFeedClose"), events);
        assertEquals(0, ad.interstitialContainer.getChildCount());
        // The shared feed container is detached from its parent, and a new feed ad is already
        // cached for the next show.
        assertNull(ad.feedContainer.getParent());
        assertTrue(ad.adCache.containsKey("YOUR_FEED_POS_ID"));
    }

    @Test
    public void interstitialStylesInflateTheirOwnLayouts() {
        // Style 2 lays out its wrapper horizontally.
        SdkBridge.showInterstitialFeed("YOUR_FEED_POS_ID", 2, 0, 0, 0, 0);
        idle(1);
        LinearLayout wrapper = ad.interstitialContainer.findViewById(R.id.ll_feed_wrapper);
        assertEquals(LinearLayout.HORIZONTAL, wrapper.getOrientation());
        // Style 3 puts the title first in its wrapper.
        SdkBridge.showInterstitialFeed(3, 0, 0, 0, 0, 0);
        idle(1);
        wrapper = ad.interstitialContainer.findViewById(R.id.ll_feed_wrapper);
        assertEquals(R.id.tv_title, wrapper.getChildAt(0).getId());
        // Any other style takes style 1's layout.
        SdkBridge.showInterstitialFeed(0, 0, 0, 0, 0);
        idle(1);
        wrapper = ad.interstitialContainer.findViewById(R.id.ll_feed_wrapper);
        assertEquals(LinearLayout.VERTICAL, wrapper.getOrientation());
        assertEquals(R.id.iv_feed_image, wrapper.getChildAt(0).getId());
    }

    @Test
    public void bannerFeedStyleTwoWaitsForItsBorderAndTakesItsSize() {
        SdkBridge.showBannerFeed(2, 0, 0, 0);
        // After only the first posted task the banner is in place but still INVISIBLE, while its
        // border is pending.
        runOneTask();
        View banner = ad.bannerFeedContainer.getChildAt(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Drawable border = activity.getDrawable(R.drawable.mimo_banner_border);
        // The banner takes the border drawable's intrinsic width and height.
        assertEquals(border.getIntrinsicWidth(), banner.getLayoutParams().width);
        assertEquals(border.getIntrinsicHeight(), banner.getLayoutParams().height);
        assertEquals(Arrays.asList("onFeedShow", "onBannerFeedShow"), events);
    }

    @Test
    public void largeFeedImageIsAsWideAsTheScreenAndItsCloseButtonRemovesIt() {
        SdkBridge.showLargeFeed(0, 0, 0);
        idle(1);
        ImageView image = ad.largePicContainer.findViewById(R.id.iv_feed_image);
        Drawable drawable = image.getDrawable();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, image.getLayoutParams().width);
        // The height keeps the image's aspect ratio at screen width. For example, a 1000x500 image
        // on a 1080 px wide screen gives 1080*500/1000 = 540.
        assertEquals(screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth(), image.getLayoutParams().height);
        // The close button reports a user close before onFeedClose and empties the container.
        ad.largePicContainer.findViewById(R.id.btn_close_feed).performClick();
        idle(1);
        assertEquals(Arrays.asList("onFeedShow", "onLargeFeedShow", "onUserCloseLargeFeed", "onFeedClose"), events);
        assertEquals(0, ad.largePicContainer.getChildCount());
    }

    @Test
    public void clickOnAnInterstitialFeedReportsAndRemovesIt() {
        SdkBridge.showInterstitialFeed(1, 0, 0, 0, 0);
        idle(1);
        ad.interstitialContainer.findViewById(R.id.btn_download).performClick();
        idle(1);
        assertTrue(events.containsAll(Arrays.asList("onInterstitialFeedClick", "onInterstitialFeedRemove")));
        assertEquals(0, ad.interstitialContainer.getChildCount());
    }

    @Test
    public void feedErrorSendsTheKindsFailEventAndRemovesIt() {
        SdkBridge.showBannerFeed(1, 0, 0, 0);
        idle(1);
        MMFeedAd feedAd = (MMFeedAd) ad.adCache.get("YOUR_FEED_POS_ID");
        // The stored listener is called directly to raise an error on an ad that is already shown.
        feedAd.listener.onAdError(feedAd, new MMAdError("render"));
        idle(1);
        // Only membership is checked, not the order of the three events.
        assertTrue(events.containsAll(Arrays.asList("onFeedShowFail", "onBannerFeedShowFailed", "onBannerFeedRemove")));
        assertEquals(0, ad.bannerFeedContainer.getChildCount());
    }

    @Test
    public void savedNativeIdIsUsedByFeedCallsWithoutAnIdAndEmptyKeepsIt() {
        // A non-empty id becomes the default, and the empty one that follows leaves F2 in place.
        SdkBridge.saveNativeAdPosId("F2");
        SdkBridge.saveNativeAdPosId("");
        SdkBridge.showLargeFeed(0, 0, 0);
        idle(1);
        // The impression record carries F2, so the call without an id used the saved one.
        assertTrue(recorded("ad_impression 广告展示 {tab1=小米, tab2=F2, ad_t=原生广告}"));
        assertTrue(ad.adCache.containsKey("F2"));
    }
}
