/*
 * Checks banner behaviour through SdkBridge and XiaomiSdk after startGame has run. It covers
 * showing at the bottom and removing, the 30-second cooldown that follows a removal, a removal
 * that comes before the fill, and a gravity extra. Each test reads the callback events recorded by
 * AdTestBase and the state of ad.bannerContainer.
 */
package com.mellador.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mellador.xiaomi.ad.Ad;

import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.SdkBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;

public class BannerTest extends AdTestBase {

    @Before
    public void start() {
        startGame();
    }

    /**
     * Reads the gravity that the controller set on the container's FrameLayout params.
     */
    private int bannerGravity() {
        return ((FrameLayout.LayoutParams) ad.bannerContainer.getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsAtTheBottomAndIsRemovedThenReloadedUnshown() {
        SdkBridge.addBanner();
        idle(1);
        assertEquals(Arrays.asList("onBannerShow"), events);
        assertEquals(1, ad.bannerContainer.getChildCount());
        assertEquals(View.VISIBLE, ad.bannerContainer.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerGravity());
        assertTrue(Constants.isShowBanner);
        SdkBridge.removeBanner();
        idle(1);
        assertEquals(Arrays.asList("onBannerShow", "onBannerRemove"), events);
        assertEquals(0, ad.bannerContainer.getChildCount());
        assertEquals(View.GONE, ad.bannerContainer.getVisibility());
        // After removal, a new banner is already cached under the configured id for the next show.
        assertTrue(ad.adCache.containsKey("YOUR_BANNER_POS_ID"));
    }

    @Test
    public void showWithinTheCooldownIsRefusedAndGoesThroughAfterIt() {
        // The removal starts the cooldown, and the show one second later falls inside
        // BANNER_CD_TIME.
        SdkBridge.removeBanner("YOUR_BANNER_POS_ID");
        idle(1);
        ShadowLog.clear();
        SdkBridge.showBanner("YOUR_BANNER_POS_ID");
        idle(1);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("广告条30s冷却中")));
        assertFalse(events.contains("onBannerShow"));
        // After 30 more seconds, 32 in all since the removal, checkBannerCD is false and the show
        // goes through.
        idle(30);
        SdkBridge.showBanner();
        idle(1);
        assertTrue(events.contains("onBannerShow"));
    }

    @Test
    public void bannerHiddenBeforeItsFillIsNotShown() {
        // With the cache empty, the show has to wait for a load, so the removal runs before any
        // fill.
        ad.adCache.clear();
        SdkBridge.showBanner();
        XiaomiSdk.removeBanner();
        idle(1);
        assertEquals(Arrays.asList("onBannerRemove"), events);
        assertEquals(0, ad.bannerContainer.getChildCount());
    }

    @Test
    public void gravityExtraTwoPutsTheBannerOnTop() {
        HashMap<Object, Object> extras = new HashMap<>();
        // The value 2 selects top gravity; without the extra, the first test shows bottom gravity.
        extras.put("gravity", 2);
        XiaomiSdk.adController.showAd(Ad.AdType.banner, extras);
        idle(1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, bannerGravity());
        assertEquals(Arrays.asList("onBannerShow"), events);
    }
}
