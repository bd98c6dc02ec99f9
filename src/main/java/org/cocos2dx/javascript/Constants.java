package org.cocos2dx.javascript;

import android.os.SystemClock;

/**
 * Ids and banner state shared by SdkBridge's calls.
 */
public class Constants {
    /**
     * Feed id of the feed calls without an id; empty means the first configured feed id.
     */
    public static String AD_FEED_1000x500_ID = "";
    /**
     * Template id of the template calls without an id; empty means the first configured one.
     */
    public static String AD_TEMPLATE_ID = "";

    public static boolean isShowBanner = false;

    /**
     * 30 seconds, in milliseconds, to match SystemClock.elapsedRealtime.
     */
    public static final long BANNER_CD_TIME = 30 * 1000;
    /**
     * Time of the last banner removal; the start value leaves no cooldown running.
     */
    public static long bannerTime = -BANNER_CD_TIME;

    /**
     * True for 30 s after the last removal. For example, removed at 100000 and checked at 120000:
     * 20000 < 30000, so the show is refused.
     */
    public static boolean checkBannerCD() {
        return SystemClock.elapsedRealtime() - bannerTime < BANNER_CD_TIME;
    }

    public static void updateBannerTime() {
        bannerTime = SystemClock.elapsedRealtime();
    }
}
