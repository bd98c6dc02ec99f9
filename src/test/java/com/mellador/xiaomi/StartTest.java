/*
 * Checks start-up and shared services. It covers the init event, the hooked window callback,
 * overlay containers placed above the game's view, and a preload for every configured id. It also
 * checks that a failed init stops all later work, that the destroyed activity is cleared, and
 * Logger's listener. It checks the privacy dialog and the order of analytics records too.
 */
package com.mellador.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Window;

import com.mellador.stat.core.StatAgent;
import com.mellador.xiaomi.core.ConfigManager;
import com.mellador.xiaomi.core.Logger;
import com.mellador.xiaomi.utils.Utils;

import org.cocos2dx.javascript.SdkBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends AdTestBase {

    @Test
    public void startInitialisesOverTheGameViewAndPreloadsEveryConfiguredId() {
        startGame();
        // Only the init success event arrives during start; the preload fills send no callback
        // events.
        assertEquals(Arrays.asList("onSdkInitSuccess"), startEvents);
        assertSame(activity, Utils.getActivity());
        // Built after the game's own setContentView, so the containers lie over its view.
        assertSame(content(), ad.bannerContainer.getParent());
        assertSame(content(), ad.overlayContainer.getParent());
        // The game's window works as before through the hooked callback.
        Window.Callback hooked = activity.getWindow().getCallback();
        assertTrue(Proxy.isProxyClass(hooked.getClass()));
        // A back press goes through the proxy to the activity's own callback, which finishes the
        // activity.
        hooked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hooked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Each ad type's configured id is preloaded at start.
        for (String posId : Arrays.asList("YOUR_BANNER_POS_ID", "YOUR_REWARD_VIDEO_POS_ID", "YOUR_FULL_VIDEO_POS_ID",
                "YOUR_FEED_POS_ID", "YOUR_TEMPLATE_POS_ID")) {
            assertTrue(posId, ad.adCache.containsKey(posId));
        }
        assertTrue(recorded("ad_fill 广告填充 {tab1=小米, tab2=YOUR_REWARD_VIDEO_POS_ID, ad_t=激励视频}"));
    }

    @Test
    public void emptyAppIdFailsInitAndNothingLoads() {
        // The context is set so ConfigManager can read the settings now. Emptying the loaded appId
        // then makes init fail inside startGame.
        Utils.context = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().getAppId();
        ConfigManager.getInstance().config.appId = "";
        startGame();
        assertEquals(Arrays.asList("onSdkInitFailed"), startEvents);
        // With init failed, the show produces no events, no loads and no analytics records, even
        // after five seconds.
        SdkBridge.showVideo();
        idle(5);
        assertTrue(events.isEmpty());
        assertTrue(ad.adCache.isEmpty());
        assertTrue(StatAgent.records.isEmpty());
    }

    @Test
    public void destroyedGameActivityIsForgotten() {
        startGame();
        // Destroying the game's activity must clear Utils.activity, as onTargetActivityDestroyed
        // does.
        game.destroy();
        assertNull(Utils.getActivity());
    }

    @Test
    public void loggerHandsEachWrittenLineToItsListener() {
        List<String> lines = new ArrayList<>();
        // Lines logged while disabled are not passed on, and the listener gets the formatted "tag
        // : T, msg : one" form.
        Logger.setListener(lines::add);
        Logger.log("T", "one");
        Logger.setEnabled(false);
        Logger.log("T", "two");
        Logger.setEnabled(true);
        assertEquals(Arrays.asList("tag : T, msg : one"), lines);
    }

    @Test
    public void privacyPolicyShowsOverTheGame() {
        startGame();
        // The dialog is built on the game's activity, so it needs startGame first.
        SdkBridge.lookPrivacyPolicy();
        idle(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void analyticsRecordsEachStepAndDropsEmptyIds() {
        startGame();
        StatAgent.records.clear();
        // No id: the request for "" is not reported, the configured id's fill and impression are.
        SdkBridge.showLargeFeed(0, 0, 0);
        idle(1);
        // The click is recorded after the impression, both under the configured feed id.
        content().findViewById(R.id.btn_download).performClick();
        assertEquals(Arrays.asList(
                "ad_impression 广告展示 {tab1=小米, tab2=YOUR_FEED_POS_ID, ad_t=原生广告}",
                "ad_click 广告点击 {tab1=小米, tab2=YOUR_FEED_POS_ID, ad_t=原生广告}"), StatAgent.records);
    }
}
