/*
 * Checks template ads on the overlay container, and splash launches after startGame. For templates
 * it covers showing, removal, placement, the ad's own close, and a render failure. For splash it
 * covers which activity the orientation argument starts, and that the started splash reports an
 * impression and finishes when its ad ends.
 */
package com.mellador.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mellador.stat.core.StatAgent;
import com.mellador.xiaomi.ad.SplashActivity;
import com.mellador.xiaomi.ad.SplashHorActivity;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.cocos2dx.javascript.SdkBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class TemplateSplashTest extends AdTestBase {

    @Before
    public void start() {
        startGame();
    }

    @Test
    public void templateShowsOnTheOverlayAndIsRemoved() {
        // With no id, the configured template id is shown on the overlay container.
        SdkBridge.showTemplateAd(0, 0, 0, 0);
        idle(1);
        assertEquals(View.VISIBLE, ad.overlayContainer.getVisibility());
        assertTrue(ad.templateContainer.getChildCount() > 0);
        assertEquals(Arrays.asList("onTemplateAdShow"), events);
        SdkBridge.removeTemplateAd();
        idle(1);
        assertEquals(Arrays.asList("onTemplateAdShow", "onTemplateAdRemove"), events);
        // Removal hides the overlay and empties the template container.
        assertEquals(View.GONE, ad.overlayContainer.getVisibility());
        assertEquals(0, ad.templateContainer.getChildCount());
    }

    @Test
    public void templateWithAnUncachedIdLoadsThenShowsAtTheTop() {
        // T2 is not cached, so it loads first, and style 1 places the template at the top.
        SdkBridge.showTemplateAd("T2", 1, 0, 0, 0);
        idle(1);
        assertEquals(Arrays.asList("onTemplateAdShow"), events);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) ad.templateContainer.getLayoutParams()).gravity);
    }

    @Test
    public void templatesOwnDismissalClosesAndReloadsIt() {
        SdkBridge.showTemplateAd(0, 0, 0, 0);
        idle(1);
        StatAgent.records.clear();
        // Clicks every Button among the template's children, which is the ad's own close control.
        for (int i = 0; i < ad.templateContainer.getChildCount(); i++) {
            if (ad.templateContainer.getChildAt(i) instanceof Button) {
                ad.templateContainer.getChildAt(i).performClick();
            }
        }
        idle(1);
        // The ad's own close sends onTemplateAdClose before onUserCloseTemplateAd. The fill record
        // shows a reload, since records were cleared before the click.
        assertEquals(Arrays.asList("onTemplateAdShow", "onTemplateAdClose", "onUserCloseTemplateAd"), events);
        assertEquals(View.GONE, ad.overlayContainer.getVisibility());
        assertTrue(recorded("ad_fill 广告填充 {tab1=小米, tab2=YOUR_TEMPLATE_POS_ID, ad_t=原生模版}"));
        assertTrue(ad.adCache.containsKey("YOUR_TEMPLATE_POS_ID"));
    }

    @Test
    public void templateRenderFailureRemovesItWithoutReload() {
        SdkBridge.showTemplateAd(0, 0, 0, 0);
        idle(1);
        ((MMTemplateAd) ad.adCache.get("YOUR_TEMPLATE_POS_ID")).listener.onAdRenderFailed();
        idle(1);
        assertEquals(Arrays.asList("onTemplateAdShow", "onTemplateAdShowFailed", "onTemplateAdRemove"), events);
        // Unlike the other removals, nothing is reloaded under the id.
        assertFalse(ad.adCache.containsKey("YOUR_TEMPLATE_POS_ID"));
    }

    private Intent showSplash(int orientation) {
        // The empty id falls back to the configured splash id, and the orientation picks the
        // activity class.
        XiaomiSdk.adController.showSplashAd("", orientation);
        idle(1);
        // Returns the intent that the game's activity started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashShowsReportsAndFinishesWhenItEnds() {
        Intent intent = showSplash(1);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SplashHorActivity.class.getName(), showSplash(2).getComponent().getClassName());
        // Builds the splash activity from that intent, so onCreate reads its id and loads.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(1);
        assertTrue(recorded("ad_impression 广告展示 {tab1=小米, tab2=YOUR_SPLASH_POS_ID, ad_t=应用内开屏}"));
        assertFalse(splash.isFinishing());
        // The splash ad ends within the next three seconds, and the activity finishes.
        idle(3);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void splashFollowsALandscapeGame() {
        assertEquals(SplashHorActivity.class.getName(), showSplash(0).getComponent().getClassName());
    }
}
