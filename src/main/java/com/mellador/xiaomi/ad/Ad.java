/*
 * Runs a mediation ad SDK for the current activity, one placement (position id) at a time. init()
 * starts the SDK and adds banner and overlay containers to the activity's content frame; after
 * success it preloads each configured position id. Each ad type follows the same cycle: load,
 * cacheAd under its position id, then show. A show method either takes the cached ad or loads with
 * show=true so that the load callback calls it again. Results go out as app events through
 * Utils.sendEvent and as request, fill, impression and click reports through reportAdEvent. Many
 * entry points post onto mainHandler, which only init() creates, so init() must run first.
 */
package com.mellador.xiaomi.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mellador.xiaomi.R;
import com.mellador.xiaomi.controller.AdController;
import com.mellador.xiaomi.core.ConfigManager;
import com.mellador.xiaomi.core.EventNames;
import com.mellador.xiaomi.core.LoadingDialog;
import com.mellador.xiaomi.core.Logger;
import com.mellador.xiaomi.XiaomiSdk;
import com.mellador.xiaomi.utils.BmsUtils;
import com.mellador.xiaomi.utils.Utils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is public and mutable. The view containers stay null until init() runs with a
 * current activity.
 */
public class Ad implements AdController {
    public static final String TAG = "XiaomiAd";
    /**
     * Holds the three feed-type containers. It is attached to rootContainer only while it has a
     * child: showFeed adds it when it has no parent, and dismissFeed removes it once it is empty.
     */
    public FrameLayout feedContainer;
    /**
     * Each of the next three containers hosts at most one feed view of its type. showFeed and
     * dismissFeed move it into and out of feedContainer.
     */
    public FrameLayout interstitialContainer;
    public FrameLayout largePicContainer;
    public FrameLayout bannerFeedContainer;
    /**
     * overlayContainer fills the screen and stays GONE until a template ad is shown.
     * templateContainer sits inside it and is given to the SDK as the render target for templates.
     */
    public FrameLayout overlayContainer, templateContainer;

    /**
     * rootContainer is the activity's android.R.id.content frame. bannerContainer is added to it
     * once in init() and is also handed to the SDK as the banner host.
     */
    public FrameLayout rootContainer, bannerContainer;
    /**
     * Holds one loaded ad per position id, whatever its type. A later fill for the same id
     * replaces the entry. The getters cast to a specific ad class, so a position id must belong to
     * only one ad type.
     */
    public HashMap<String, Object> adCache = new HashMap<>();
    /**
     * Becomes true only in the SDK's onSuccess callback. While it is false, preloadAd, showAd and
     * showTemplateAd log and return.
     */
    public boolean sdkInitialized = false;
    /**
     * Replaced on every loadTemplate call, so it refers only to the most recent template loader.
     */
    public MMAdTemplate templateLoader;
    /**
     * Set true by showBanner and false by hideAd. The banner load and show callbacks check it, so
     * a banner that finishes after a hide is neither shown nor reported as failed.
     */
    public volatile boolean bannerShowing = false;
    /**
     * Set by showFeed and cleared by dismissFeed. onFeedAdLoaded renders only while it is still
     * true, so a feed dismissed during its load stays hidden.
     */
    public boolean feedRequested = false;

    /**
     * Bound to the main looper. All view changes and SDK show calls go through it.
     */
    public Handler mainHandler;

    public Ad() {

    }

    // Accessors used by ShowTemplateTask and TemplateInteractionListener
    public static FrameLayout getTemplateContainer(Ad ad) {
        return ad.templateContainer;
    }

    public static FrameLayout getOverlayContainer(Ad ad) {
        return ad.overlayContainer;
    }

    /**
     * Static bridge that lets TemplateInteractionListener reach the private dismissTemplateAd.
     */
    public static void dismissTemplateAd(Ad ad, String posId, boolean close) {
        ad.dismissTemplateAd(posId, close);
    }

    /**
     * Static bridge that lets TemplateInteractionListener start a template reload through the
     * private loadTemplate.
     */
    public static void loadTemplate(Ad ad, String posId, boolean show, int align, int leftDp, int rightDp, int topDp) {
        ad.loadTemplate(posId, show, align, leftDp, rightDp, topDp);
    }

    @Override
    public void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        // The SDK's debug and staging flags both follow XiaomiSdk.isDebug(). Initialisation
        // reports back through the listener rather than through a return value.
        MiMoNewSdk.init(Utils.getContext(), ConfigManager.getInstance().getAppId(), ConfigManager.getInstance().getAppName(),
                new MIMOAdSdkConfig.Builder().setDebug(XiaomiSdk.isDebug()).setStaging(XiaomiSdk.isDebug()).build(),
                new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                // On failure sdkInitialized stays false, so every later preloadAd, showAd and
                // showTemplateAd call is ignored. The app is told through sdkInitFailedEvent.
                Logger.log(TAG, "mediation config init failed,param is " + code);
                Utils.invokeCallback("AdSdkCallback", XiaomiSdk.getAdSdkCallback(),
                        "adSdkCallback", EventNames.sdkInitFailedEvent);
            }

            @Override
            public void onSuccess() {
                Logger.log(TAG, "mediation config init success");
                // Set before the delayed preload runs, because preloadAd returns early while this
                // flag is false.
                sdkInitialized = true;
                // Preloading waits one second on the main looper. For each AdType with a non-empty
                // id list, it preloads each id. splash falls to preloadAd's default branch and
                // loads nothing.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (AdType value : AdType.values()) {
                            // The null check must come before the length check below. A type with
                            // no configured ids is skipped.
                            if (ConfigManager.getInstance().getPosIds(value)==null){
                                continue;
                            }
                            if (ConfigManager.getInstance().getPosIds(value).length>0){
                                for (String posId : ConfigManager.getInstance().getPosIds(value)) {
                                    preloadAd(value,posId);
                                }
                            }
                        }
                    }
                }, 1000);
                // The success event is sent at once, about a second before the deferred preloads
                // start.
                Utils.invokeCallback("AdSdkCallback", XiaomiSdk.getAdSdkCallback(),
                        "adSdkCallback", EventNames.sdkInitSuccessEvent);
            }
        });
        // Banner and overlay containers are built only if an activity exists at this point;
        // otherwise they stay null.
        if (Utils.getActivity() != null) {
            rootContainer = Utils.getActivity().findViewById(android.R.id.content);
            bannerContainer = new FrameLayout(Utils.getActivity());

            FrameLayout.LayoutParams params;
            // Portrait mode wraps the banner's content. Landscape uses a fixed 300 dp width
            // converted to pixels; for example, a density of 2.0 gives 600 px.
            if (Utils.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                float density = Utils.getActivity().getResources().getDisplayMetrics().density;
                params = new FrameLayout.LayoutParams((int) (300 * density), FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // Bottom-centred by default. showBanner rewrites this gravity to top when align is 2.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            rootContainer.addView(bannerContainer, params);

            // The feed containers are created here but not attached. showFeed attaches them only
            // when a feed is displayed.
            feedContainer = new FrameLayout(Utils.getActivity());
            feedContainer.setBackground(Utils.getActivity().getResources().getDrawable(android.R.color.transparent));
            interstitialContainer = new FrameLayout(Utils.getActivity());
            largePicContainer = new FrameLayout(Utils.getActivity());
            bannerFeedContainer = new FrameLayout(Utils.getActivity());

            // The overlay fills the parent and is transparent. templateContainer wraps its content
            // inside the overlay, so ShowTemplateTask can position it by changing its gravity.
            overlayContainer = new FrameLayout(Utils.getActivity());
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            overlayContainer.setLayoutParams(overlayParams);
            overlayContainer.setBackground(Utils.getActivity().getResources().getDrawable(android.R.color.transparent));//窗口透明度
            templateContainer = new FrameLayout(Utils.getActivity());
            templateContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            overlayContainer.addView(templateContainer);
            overlayContainer.setVisibility(View.GONE);
            // It is added after bannerContainer, so the FrameLayout draws it above the banner.
            rootContainer.addView(overlayContainer);
        }
    }

    /**
     * Only fills adCache with show=false and never displays anything.
     */
    @Override
    public void preloadAd(AdType adType, String posId) {
        if (!sdkInitialized) {
            Logger.log(TAG, "SDK未初始化");
            return;
        }
        // An empty posId resolves to the first configured id. For example, "" with ids {"a","b"}
        // becomes "a". A non-empty posId is used as given. An empty posId with no configured ids
        // stays empty and the method returns.
        String targetPosId = TextUtils.isEmpty(posId) && ConfigManager.getInstance().getPosIds(adType) != null
                && ConfigManager.getInstance().getPosIds(adType).length > 0
                ? ConfigManager.getInstance().getPosIds(adType)[0] : posId;
        if (TextUtils.isEmpty(targetPosId)) {
            return;
        }
        // Banner preloads use align 1 (bottom), and template preloads use align 0 with no offsets.
        // splash and any other type are not preloaded.
        switch (adType) {
            case banner:
                loadBanner(targetPosId, false, 1);
                break;
            case rewardVideo:
                loadRewardVideo(targetPosId, false);
                break;
            case fullScreenVideo:
                loadFullScreenAd(targetPosId, false);
                break;
            case feed:
                requestFeed(targetPosId, false);
                break;
            case templateAd:
                loadTemplate(targetPosId, false, 0, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAd(AdType adType) {
        showAd(adType, "", null);
    }

    @Override
    public void showAd(AdType adType, String posId) {
        showAd(adType, posId, null);
    }

    /**
     * Any exception thrown while resolving the id or posting the work is printed and swallowed.
     */
    @Override
    public void showAd(AdType adType, HashMap<Object, Object> extras) {
        try {
            showAd(adType, "", extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only banner, rewardVideo and fullScreenVideo are shown here. Feeds, templates and splash
     * have their own methods, and other types fall to the empty default.
     */
    @Override
    public void showAd(AdType adType, String posId, HashMap<Object, Object> extras) {
        if (!sdkInitialized) {
            Logger.log(TAG, "SDK未初始化");
            return;
        }
        // An empty id falls back to the first configured id for the type. With no configured ids,
        // nothing is reported or shown.
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(adType) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(adType).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(adType)[0];
        }
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        // AdRequestAll is reported on the calling thread before the show is posted, once per show
        // request. The AdRequest reports come later, from the load methods.
        reportAdEvent(BmsUtils.BmsAct.AdRequestAll, posId, adType);
        // posId is reassigned above, so the runnable needs an effectively final copy.
        String finalPosId = posId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (adType) {
                    case banner:
                        // The "gravity" extra must be an Integer, because the cast fails for any
                        // other type. A value of 2 puts the banner at the top, and any other value
                        // puts it at the bottom.
                        if (extras != null && extras.containsKey("gravity")) {
                            int gravity = (Integer) extras.get("gravity");
                            showBanner(finalPosId, gravity);
                        } else {
                            showBanner(finalPosId, 1);
                        }
                        break;
                    case rewardVideo:
                        showRewardVideo(finalPosId);
                        break;
                    case fullScreenVideo:
                        showFullScreenAd(finalPosId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void preloadAd(AdType adType) {
        preloadAd(adType, "");
    }

    /**
     * Hides the banner, destroys the cached one and starts loading a replacement. All of this runs
     * on the main thread.
     */
    @Override
    public void hideAd(String posId) {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so that banner callbacks still in flight see the banner as no
                    // longer wanted.
                    bannerShowing = false;
                    bannerContainer.setVisibility(View.GONE);
                    // An empty id resolves to the first configured banner id, so the right cache
                    // entry is destroyed and reloaded.
                    String bannerPosId = posId;
                    if (TextUtils.isEmpty(bannerPosId)){
                        if (ConfigManager.getInstance().getPosIds(AdType.banner) != null && ConfigManager.getInstance().getPosIds(AdType.banner).length>0){
                            bannerPosId = ConfigManager.getInstance().getPosIds(AdType.banner)[0];
                        }
                    }

                    Utils.sendEvent(EventNames.bannerRemoveEvent);

                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        bannerContainer.removeAllViews();
                    }

                    // Removes the banner from the cache and destroys it. A new load with
                    // show=false follows, so the next showBanner finds an ad ready.
                    MMBannerAd ad = (MMBannerAd) getCachedAd(bannerPosId, true);
                    if (ad != null) {
                        ad.destroy();
                    }
                    loadBanner(bannerPosId, false,1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * ORIENTATION_PORTRAIT (1) forces the portrait splash activity and ORIENTATION_LANDSCAPE (2)
     * the landscape one. Any other value follows the current activity orientation.
     */
    @Override
    public void showSplashAd(String posId, int orientation) {
        // Unlike showAd, this method does not check sdkInitialized. Without a current activity it
        // does nothing.
        if (Utils.getActivity() == null) {
            return;
        }
        // Falls back to the first configured splash id. It returns quietly when none is
        // configured.
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(AdType.splash) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(AdType.splash).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(AdType.splash)[0];
        }
        String finalPosId = posId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reported on the main thread just before the splash activity is started.
                reportAdEvent(BmsUtils.BmsAct.AdRequestAll, finalPosId, AdType.splash);
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        Utils.getActivity().startActivity(SplashActivity.createIntent(Utils.getActivity(), finalPosId));
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        Utils.getActivity().startActivity(SplashHorActivity.createIntent(Utils.getActivity(), finalPosId));
                        break;
                    default:
                        // For unrecognised orientation values, the choice between the two splash
                        // activities follows the activity's current orientation.
                        if (Utils.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            Utils.getActivity().startActivity(SplashActivity.createIntent(Utils.getActivity(), finalPosId));
                        } else {
                            Utils.getActivity().startActivity(SplashHorActivity.createIntent(Utils.getActivity(), finalPosId));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Defaults close to false, so the app receives the "removed" events rather than the "user
     * closed" ones.
     */
    @Override
    public void hideFeedAd(FeedType feedType, String posId) {
        hideFeedAd(feedType,posId,false);
    }

    @Override
    public void hideFeedAd(FeedType feedType, String posId, boolean close) {
        try {
            // dismissFeed runs later on the main thread. That is where the views are removed and
            // the next feed is loaded.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissFeed(feedType, posId, close);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports AdRequestAll and calls showFeed, both on the main thread. reserved is passed through
     * unchanged.
     */
    @Override
    public void showFeedAd(String posId, FeedType feedType, int style, int offsetY, int offsetX, int width, int height, int position, int reserved) {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportAdEvent(BmsUtils.BmsAct.AdRequestAll, posId, AdType.feed);
                    showFeed(posId, feedType, style, offsetY, offsetX, width, height, position, reserved);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shorter overloads fill the missing height, position and reserved arguments with 0. With
     * position 0, a banner feed sits at the bottom.
     */
    @Override
    public void showFeedAd(String posId, FeedType feedType, int style, int offsetY, int offsetX, int width) {
        showFeedAd(posId,feedType,style,offsetY,offsetX,width,0);
    }

    @Override
    public void showFeedAd(String posId, FeedType feedType, int style, int offsetY, int offsetX, int width, int height) {
        showFeedAd(posId,feedType,style,offsetY,offsetX,width,height,0);
    }

    @Override
    public void showFeedAd(String posId, FeedType feedType, int style, int offsetY, int offsetX, int width, int height, int position) {
        showFeedAd(posId,feedType,style,offsetY,offsetX,width,height,position,0);
    }

    /**
     * Does not check sdkInitialized. An empty id resolves to the first configured template id
     * before dismissing with close=false.
     */
    @Override
    public void hideTemplateAd(String posId) {
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(AdType.templateAd) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(AdType.templateAd).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(AdType.templateAd)[0];
        }
        if (!TextUtils.isEmpty(posId)) {
            dismissTemplateAd(posId, false);
        }
    }

    @Override
    public void showTemplateAd(String posId, int align) {
        showTemplateAd(posId,align,0,0,0);
    }

    /**
     * Resolves the id and reports on the calling thread. showTemplate posts only the display step
     * to the main thread.
     */
    @Override
    public void showTemplateAd(String posId, int align, int left, int right, int top) {
        if (!sdkInitialized) {
            Logger.log(TAG, "SDK未初始化");
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(AdType.templateAd) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(AdType.templateAd).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(AdType.templateAd)[0];
        }
        reportAdEvent(BmsUtils.BmsAct.AdRequestAll, posId, AdType.templateAd);
        showTemplate(posId, align, left, right, top);
    }

    /**
     * Position ids that are empty or null are not reported. Each report carries the position id as
     * tab2 and the type label from getAdTypeLabel as ad_t.
     */
    public static void reportAdEvent(BmsUtils.BmsAct act, String posId, AdType adType) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        new BmsUtils.EventBuilder(act).put("tab1", "小米").put("tab2", posId).put("ad_t", getAdTypeLabel(adType)).build().report();
    }

    /**
     * Maps each AdType to the fixed label used in the ad_t report field.
     */
    public static String getAdTypeLabel(AdType adType) {
        switch (adType) {
            case banner:
                return "banner";
            case rewardVideo:
                return "激励视频";
            case fullScreenVideo:
                return "插屏";
            case feed:
                return "原生广告";
            case splash:
                return "应用内开屏";
            case templateAd:
                return "原生模版";
        }
        return "";
    }

    /**
     * Reads the cache without removing the entry. On a miss, it loads with show=true, and the load
     * callback calls this method again, which then finds the ad and posts a ShowTemplateTask.
     */
    private void showTemplate(String posId, int align, int leftDp, int rightDp, int topDp) {
        if (Utils.getActivity() == null) {
            return;
        }
        MMTemplateAd ad = (MMTemplateAd) getCachedAd(posId, false);
        if (ad == null) {
            loadTemplate(posId, true, align, leftDp, rightDp, topDp);
        } else {
            mainHandler.post(new ShowTemplateTask(this,align,ad,posId,leftDp,rightDp,topDp));
        }
    }

    /**
     * Removes the cached template and destroys it, clears the container and hides the overlay.
     * Nothing is reloaded here; TemplateInteractionListener.onAdDismissed starts the reload
     * itself.
     */
    private void dismissTemplateAd(String posId, boolean close) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MMTemplateAd ad = (MMTemplateAd) getCachedAd(posId, true);
                if (ad != null) {
                    ad.destroy();
                }
                templateContainer.removeAllViews();
                overlayContainer.setVisibility(View.GONE);
                if (close) {
                    Utils.sendEvent(EventNames.userCloseTemplateAdEvent);
                } else {
                    Utils.sendEvent(EventNames.templateAdRemoveEvent);
                }
            }
        });
    }

    /**
     * Undoes showFeed for one feed type, then starts loading a replacement ad for the same id.
     */
    private void dismissFeed(FeedType feedType, String posId, boolean close) {
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(AdType.feed) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(AdType.feed).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(AdType.feed)[0];
        }
        // Cleared so that a feed load still running will not render after this dismissal.
        feedRequested = false;
        switch (feedType) {
            case interstitial:
                interstitialContainer.removeAllViews();
                feedContainer.removeView(interstitialContainer);
                if (close) {
                    Utils.sendEvent(EventNames.userCloseInterstitialFeedEvent);
                } else {
                    Utils.sendEvent(EventNames.interstitialFeedRemoveEvent);
                }
                break;
            case banner:
                bannerFeedContainer.removeAllViews();
                feedContainer.removeView(bannerFeedContainer);
                if (close) {
                    Utils.sendEvent(EventNames.userCloseBannerFeedEvent);
                } else {
                    Utils.sendEvent(EventNames.bannerFeedRemoveEvent);
                }
                break;
            case largePic:
                largePicContainer.removeAllViews();
                feedContainer.removeView(largePicContainer);
                if (close) {
                    Utils.sendEvent(EventNames.userCloseLargeFeedEvent);
                } else {
                    Utils.sendEvent(EventNames.largeFeedRemoveEvent);
                }
                break;
        }

        // Once no feed-type container remains, feedContainer is detached so that it no longer sits
        // over the activity's content.
        if (feedContainer.getChildCount() == 0) {
            rootContainer.removeView(feedContainer);
        }

        // Removes the feed from the cache and destroys it. A new load with show=false follows, so
        // the next showFeed can render without waiting.
        MMFeedAd ad = (MMFeedAd) getCachedAd(posId, true);
        if (ad != null) {
            ad.destroy();
        }
        Utils.sendEvent(EventNames.feedCloseEvent);
        requestFeed(posId, false);
    }

    /**
     * Builds a new banner loader on every call. The SDK renders into bannerContainer, and a fill
     * is cached under posId.
     */
    private void loadBanner(final String posId, final boolean show, int align) {
        MMAdBanner bannerAd = new MMAdBanner(Utils.getActivity(), posId);
        bannerAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // set whether your app supports deeplink
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(Utils.getActivity());
        bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Logger.log(TAG, "onBannerAdLoadError," + mmAdError.errorMessage);
                // Failure is reported to the app only when this load was made for a show and the
                // banner is still wanted.
                if (show && bannerShowing) {
                    Utils.sendEvent(EventNames.bannerShowFailedEvent);
                }
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    reportAdEvent(BmsUtils.BmsAct.AdFill, posId, AdType.banner);
                    cacheAd(posId, list.get(0));
                    // showBanner is called again only if hideAd has not cleared bannerShowing in
                    // the meantime. On that second call it finds the cached ad and renders it.
                    if (show && bannerShowing) {
                        showBanner(posId, align);
                    }
                }
            }
        });
        // AdRequest is reported once per load call, whether the load later fills or fails.
        reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, AdType.banner);
    }

    /**
     * Loads one portrait reward video with a fixed reward count of 5. It is cached under posId and
     * shown at once when show is true.
     */
    private void loadRewardVideo(String posId, boolean show) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // set whether your app supports deeplink
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5; // self-defined reward count
        adConfig.rewardName = "金币"; // self-defined reward name
        adConfig.userId = "";
        adConfig.setRewardVideoActivity(Utils.getActivity());
        MMAdRewardVideo adRewardVideo = new MMAdRewardVideo(Utils.getActivity(), posId);
        adRewardVideo.onCreate();
        adRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Logger.log(TAG, "onRewardVideoAdLoadError," + mmAdError.errorMessage);
                // On the show path, this dismisses the loading dialog that showRewardVideo opened
                // before it started the load.
                if (show) {
                    LoadingDialog.getInstance().dismiss();
                    Utils.sendEvent(EventNames.rewardVideoFailEvent);
                }
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmrewardVideoAd) {
                // The ad is cached before showRewardVideo runs, because that method takes the ad
                // back out of adCache.
                if (mmrewardVideoAd != null) {
                    cacheAd(posId, mmrewardVideoAd);
                    reportAdEvent(BmsUtils.BmsAct.AdFill, posId, AdType.rewardVideo);
                    if (show) {
                        showRewardVideo(posId);
                    }
                }
            }
        });
        reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, AdType.rewardVideo);
    }

    /**
     * Loads one full-screen interstitial with the same portrait sizes as the reward video. A fill
     * is cached under posId and shown at once when show is true.
     */
    private void loadFullScreenAd(String posId, boolean show) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // set whether your app supports deeplink
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(Utils.getActivity());
        MMAdFullScreenInterstitial adFullScreenInterstitial = new MMAdFullScreenInterstitial(Utils.getActivity(), posId);
        adFullScreenInterstitial.onCreate();
        adFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Logger.log(TAG, "onFullScreenInterstitialAdLoadError," + mmAdError.errorMessage);
                // Only a load made for a show closes the loading dialog and sends the failure
                // event. Preload failures are just logged.
                if (show) {
                    LoadingDialog.getInstance().dismiss();
                    Utils.sendEvent(EventNames.interstitialShowFailEvent);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    cacheAd(posId, mmFullScreenInterstitialAd);
                    reportAdEvent(BmsUtils.BmsAct.AdFill, posId, AdType.fullScreenVideo);
                    if (show) {
                        showFullScreenAd(posId);
                    }
                }
            }
        });
        reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, AdType.fullScreenVideo);
    }

    /**
     * The cached ad is removed when it is shown, so each loaded interstitial is shown once. On a
     * miss, a loading dialog appears and the ad loads with show=true. The callback then re-enters
     * this method, which dismisses the dialog first.
     */
    private void showFullScreenAd(String posId) {
        if (Utils.getActivity() == null) {
            return;
        }
        LoadingDialog.getInstance().dismiss();
        MMFullScreenInterstitialAd interstitialAd = (MMFullScreenInterstitialAd) getCachedAd(posId, true);
        if (interstitialAd == null) {
            LoadingDialog.getInstance().show(false);
            loadFullScreenAd(posId, true);
        } else {
            interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    Utils.sendEvent(EventNames.interstitialShowFailEvent);
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Utils.sendEvent(EventNames.interstitialShowEvent);
                    reportAdEvent(BmsUtils.BmsAct.AdImpression, posId, AdType.fullScreenVideo);
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Utils.sendEvent(EventNames.interstitialClickEvent);
                    reportAdEvent(BmsUtils.BmsAct.AdClick, posId, AdType.fullScreenVideo);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                // After the ad closes, it is destroyed and a replacement is preloaded for the same
                // id.
                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Utils.sendEvent(EventNames.interstitialCloseEvent);
                    mmFullScreenInterstitialAd.onDestroy();
                    loadFullScreenAd(posId, false);
                }
            });
            interstitialAd.showAd(Utils.getActivity());
        }
    }

    /**
     * Follows the same cycle as showFullScreenAd. The cached ad is removed and shown once, and on
     * a miss the ad loads behind a loading dialog.
     */
    private void showRewardVideo(String posId) {
        if (Utils.getActivity() == null) {
            return;
        }
        LoadingDialog.getInstance().dismiss();
        MMRewardVideoAd rewardVideoAd = (MMRewardVideoAd) getCachedAd(posId, true);
        if (rewardVideoAd == null) {
            LoadingDialog.getInstance().show(false);
            loadRewardVideo(posId, true);
        } else {
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmrewardVideoAd) {
                    Utils.sendEvent(EventNames.rewardVideoShowEvent);
                    reportAdEvent(BmsUtils.BmsAct.AdImpression, posId, AdType.rewardVideo);
                }

                // The reward signal reaches the app as rewardVideoCompleteEvent, sent from this
                // callback.
                @Override
                public void onAdReward(MMRewardVideoAd mmrewardVideoAd, MMAdReward mmAdReward) {
                    Utils.sendEvent(EventNames.rewardVideoCompleteEvent);
                }

                // After the video closes, it is destroyed and the next one is preloaded under the
                // same id.
                @Override
                public void onAdClosed(MMRewardVideoAd mmrewardVideoAd) {
                    Utils.sendEvent(EventNames.rewardVideoCloseEvent);
                    mmrewardVideoAd.destroy();
                    loadRewardVideo(posId, false);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmrewardVideoAd) {

                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmrewardVideoAd) {

                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmrewardVideoAd) {
                    reportAdEvent(BmsUtils.BmsAct.AdClick, posId, AdType.rewardVideo);
                }

                // The ad is destroyed but nothing is preloaded here. The next showRewardVideo
                // loads on demand.
                @Override
                public void onAdError(MMRewardVideoAd mmrewardVideoAd, MMAdError mmAdError) {
                    Utils.sendEvent(EventNames.rewardVideoFailEvent);
                    mmrewardVideoAd.destroy();
                }
            });
            rewardVideoAd.showAd(Utils.getActivity());
        }
    }

    /**
     * Sets bannerShowing before the cache check, so a load started here shows itself when it
     * fills. The cached banner stays in adCache until hideAd removes and destroys it.
     */
    private void showBanner(String posId, int align) {
        bannerShowing = true;
        MMBannerAd bannerAd = (MMBannerAd) getCachedAd(posId, false);
        if (bannerAd == null) {
            loadBanner(posId, true, align);
            return;
        }

        bannerContainer.setVisibility(View.VISIBLE);
        bannerContainer.removeAllViews();
        // Changes the gravity in place on the existing layout params: align 2 means top and any
        // other value means bottom.
        if (align == 2) {
            ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                // If the banner was hidden before the SDK reported it shown, its views are removed
                // and bannerShowing failure is sent instead of an impression.
                if (bannerShowing && bannerContainer.getVisibility()==View.VISIBLE){
                    reportAdEvent(BmsUtils.BmsAct.AdImpression, posId, AdType.banner);
                    Utils.sendEvent(EventNames.bannerShowEvent);
                }else {
                    bannerContainer.removeAllViews();
                    Utils.sendEvent(EventNames.bannerShowFailedEvent);
                }
            }

            // A dismissal from the SDK goes through hideAd, which destroys the banner and preloads
            // a replacement.
            @Override
            public void onAdDismissed() {
                hideAd(posId);
            }

            @Override
            public void onAdClicked() {
                reportAdEvent(BmsUtils.BmsAct.AdClick, posId, AdType.banner);
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Logger.log(TAG, "render failed, code=" + code + ",msg=" + message);
                if (bannerShowing) {
                    Utils.sendEvent(EventNames.bannerShowFailedEvent);
                }
            }
        });
    }

    /**
     * Requests a single feed ad with 240x240 images. The layout arguments are kept only so that a
     * show-path fill can pass them on to showFeed.
     */
    private void loadFeed(String posId, boolean showFeed, FeedType feedType, final int style, final int offsetY, final int offsetX, final int width, final int height, int position, int reserved) {
        MMAdFeed feedAd = new MMAdFeed(Utils.getActivity(), posId);
        feedAd.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;

        feedAd.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Logger.log(TAG, "onFeedAdLoadError," + mmAdError.errorMessage);
                if (showFeed) {
                    Utils.sendEvent(EventNames.feedShowFailEvent);
                    switch (feedType) {
                        case interstitial:
                            Utils.sendEvent(EventNames.interstitialFeedShowFailedEvent);
                            break;
                        case banner:
                            Utils.sendEvent(EventNames.bannerFeedShowFailedEvent);
                            break;
                        case largePic:
                            Utils.sendEvent(EventNames.largeFeedShowFailedEvent);
                            break;
                    }
                }
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list.size() > 0) {
                    cacheAd(posId, list.get(0));
                    reportAdEvent(BmsUtils.BmsAct.AdFill, posId, AdType.feed);
                    // Renders only when the load was made for a show, a feed type was given, and
                    // no dismissFeed has run since. requestFeed passes a null type, so its results
                    // are only cached.
                    if (showFeed && feedType != null && feedRequested) {
                        showFeed(posId, feedType, style, offsetY, offsetX, width, height, position, reserved);
                    }
                }
            }
        });
        reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, AdType.feed);
    }

    /**
     * Reads the cache without removing the entry; dismissFeed later removes and destroys it. Each
     * call rebuilds the view for the given feed type from scratch.
     */
    private void showFeed(String posId, FeedType feedType, int style, int offsetY, int offsetX, int width, int height, int position, int reserved) {
        if (TextUtils.isEmpty(posId)) {
            if (ConfigManager.getInstance().getPosIds(AdType.feed) == null) {
                return;
            }
            if (ConfigManager.getInstance().getPosIds(AdType.feed).length == 0) {
                return;
            }
            posId = ConfigManager.getInstance().getPosIds(AdType.feed)[0];
        }
        // Set before the cache check, so a load started below is allowed to render when it fills.
        feedRequested = true;
        MMFeedAd feedAd = (MMFeedAd) getCachedAd(posId, false);
        if (feedAd == null) {
            loadFeed(posId, true, feedType, style, offsetY, offsetX, width, height, position, reserved);
        } else {
            View rootView = null;
            FrameLayout.LayoutParams layoutParams = null;
            FrameLayout container = null;
            List<View> clickViews = new ArrayList<>();
            // The feed type chooses the container, the inflated layout, the layout params for the
            // ad view and the views that count as ad clicks.
            switch (feedType) {
                case interstitial:
                    container = interstitialContainer;
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    container.setLayoutParams(containerParams);
                    // The interstitial fills the screen on a black backdrop with alpha 0xB3 out of
                    // 0xFF, and the ad view is centred on it.
                    container.setBackgroundColor(Color.parseColor("#B3000000"));
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    // Styles 2 and 3 have their own layouts; style 1 and any other value take
                    // the first one, since rootView is used right after this switch.
                    switch (style) {
                        case 1:
                        default:
                            rootView = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.feed_interstitial, null);
                            break;
                        case 2:
                            rootView = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.feed_interstitial_style2, null);
                            break;
                        case 3:
                            rootView = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.feed_interstitial_style3, null);
                            break;
                    }
                    clickViews.add(rootView.findViewById(R.id.btn_download));
                    clickViews.add(rootView.findViewById(R.id.ll_feed_wrapper));
                    break;
                case banner:
                    container = bannerFeedContainer;
                    FrameLayout.LayoutParams params;
                    if (Utils.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        float density = Utils.getActivity().getResources().getDisplayMetrics().density;
                        params = new FrameLayout.LayoutParams((int) (400 * density), FrameLayout.LayoutParams.WRAP_CONTENT);
                    }
                    // position 2 places the banner feed at the top, and any other value places it
                    // at the bottom. In landscape its width is fixed at 400 dp converted to
                    // pixels.
                    if (position == 2) {
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    } else {
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    }
                    container.setLayoutParams(params);
                    container.setBackgroundColor(Utils.getActivity().getResources().getColor(android.R.color.transparent));
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    rootView = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.feed_banner, null);
                    clickViews.add(rootView.findViewById(R.id.btn_download));
                    clickViews.add(rootView.findViewById(R.id.fl_feed_wrapper));
                    break;
                case largePic:
                    container = largePicContainer;
                    FrameLayout.LayoutParams largePicParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    largePicParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    container.setLayoutParams(largePicParams);
                    container.setBackgroundColor(Utils.getActivity().getResources().getColor(android.R.color.transparent));
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    rootView = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.feed_large, null);
                    clickViews.add(rootView.findViewById(R.id.btn_download));
                    clickViews.add(rootView.findViewById(R.id.iv_feed_image));
                    break;
            }

            // Clears and detaches this container before reuse. Calling addView on a view that
            // already has a parent throws, so a repeated show would fail without this.
            container.removeAllViews();
            feedContainer.removeView(container);

            // The sign of each offset picks the margin side, and the value is used in pixels. For
            // example, offsetX 30 sets leftMargin 30, offsetX -30 sets rightMargin 30, and offsetY
            // -20 sets bottomMargin 20. An offset of 0 leaves both sides unset.
            if (offsetX != 0) {
                if (offsetX > 0) {
                    layoutParams.leftMargin = Math.abs(offsetX);
                } else {
                    layoutParams.rightMargin = Math.abs(offsetX);
                }
            }
            if (offsetY != 0) {
                if (offsetY > 0) {
                    layoutParams.topMargin = Math.abs(offsetY);
                } else {
                    layoutParams.bottomMargin = Math.abs(offsetY);
                }
            }

            // The interstitial's clickable backdrop consumes taps, so they do not reach the views
            // beneath it. The other types clear their listener so that taps pass through.
            if (feedType == FeedType.interstitial) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                container.setOnClickListener(null);
            }

            rootView.setLayoutParams(layoutParams);
            Activity activity = Utils.getActivity();
            // The interstitial registers its inner wrapper as the ad's view group, while the other
            // types register their container.
            ViewGroup group = feedType == FeedType.interstitial
                    ? rootView.findViewById(R.id.ll_feed_wrapper) : container;
            final String finalPosId = posId;
            feedAd.registerView(activity, group, rootView, clickViews, new ArrayList<>(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdShown(MMFeedAd mmFeedAd) {
                    Utils.sendEvent(EventNames.feedShowEvent);
                    reportAdEvent(BmsUtils.BmsAct.AdImpression, finalPosId, AdType.feed);
                    switch (feedType) {
                        case interstitial:
                            Utils.sendEvent(EventNames.interstitialFeedShowEvent);
                            break;
                        case banner:
                            Utils.sendEvent(EventNames.bannerFeedShowEvent);
                            break;
                        case largePic:
                            Utils.sendEvent(EventNames.largeFeedShowEvent);
                            break;
                    }
                }

                @Override
                public void onAdClicked(MMFeedAd mmFeedAd) {
                    Logger.log(TAG, "onAdClicked");
                    reportAdEvent(BmsUtils.BmsAct.AdClick, finalPosId, AdType.feed);
                    hideFeedAd(feedType, finalPosId);
                    if (feedType == FeedType.interstitial) {
                        Utils.sendEvent(EventNames.interstitialFeedClickEvent);
                    }
                }

                @Override
                public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                    Utils.sendEvent(EventNames.feedShowFailEvent);
                    switch (feedType) {
                        case interstitial:
                            Utils.sendEvent(EventNames.interstitialFeedShowFailedEvent);
                            break;
                        case banner:
                            Utils.sendEvent(EventNames.bannerFeedShowFailedEvent);
                            break;
                        case largePic:
                            Utils.sendEvent(EventNames.largeFeedShowFailedEvent);
                            break;
                    }
                    hideFeedAd(feedType, finalPosId);
                }
            }, null);
            // Loads the first image with Glide. Returning false from both listener methods still
            // lets Glide put the result into the view.
            ImageView image = rootView.findViewById(R.id.iv_feed_image);
            if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                final MMAdImage adImage = feedAd.getImageList().get(0);
                String imageUrl = adImage.getUrl();
                Glide.with(Utils.getActivity()).load(imageUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // A large picture is scaled to the screen width and keeps its aspect
                        // ratio. For example, on a 1080 px screen a 600x300 image becomes
                        // 1080x540. Other types use the drawable's intrinsic size.
                        if (feedType == FeedType.largePic) {
                            int screenWidth = Utils.getActivity().getResources().getDisplayMetrics().widthPixels;
                            int newHeight = screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                            image.getLayoutParams().width = screenWidth;
                            image.getLayoutParams().height = newHeight;
                        } else {
                            int w = drawable.getIntrinsicWidth();
                            int h = drawable.getIntrinsicHeight();
                            image.getLayoutParams().width = w;
                            image.getLayoutParams().height = h;
                        }
                        return false;
                    }
                }).into(image);
            }
            // Not every layout includes a close button. Where one exists, it dismisses the feed
            // with close=true, which sends the "user closed" events.
            ImageView closeBtn = rootView.findViewById(R.id.btn_close_feed);
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideFeedAd(feedType, finalPosId, true);
                    }
                });
            }
            // The banner and interstitial layouts are expected to contain the title and
            // description views; the large-picture layout's text is not set here.
            if (feedType == FeedType.banner || feedType == FeedType.interstitial) {
                TextView title = rootView.findViewById(R.id.tv_title);
                TextView content = rootView.findViewById(R.id.tv_description);
                title.setText(feedAd.getTitle());
                content.setText(feedAd.getDescription());
            }
            final View finalRootView = rootView;
            // A banner feed with style 2 stays invisible until its border drawable loads. The root
            // is then sized to the border's intrinsic size and made visible.
            if (feedType == FeedType.banner && style == 2) {
                rootView.setVisibility(View.INVISIBLE);
                ImageView frameView = rootView.findViewById(R.id.iv_frame);
                Glide.with(Utils.getActivity()).load(R.drawable.mimo_banner_border).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        int w = drawable.getIntrinsicWidth();
                        int h = drawable.getIntrinsicHeight();
                        finalRootView.getLayoutParams().width = w;
                        finalRootView.getLayoutParams().height = h;
                        finalRootView.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(frameView);
            }
            // The ad view goes into its type container, and that container goes into
            // feedContainer. feedContainer is added to the root only when it has no parent yet.
            container.addView(rootView);
            feedContainer.addView(container);
            if (feedContainer.getParent() == null) {
                rootContainer.addView(feedContainer);
            }
        }
    }

    /**
     * Stores the ad under its position id and replaces any ad already held for that id.
     */
    private void cacheAd(String posId, Object ad) {
        adCache.put(posId, ad);
    }

    /**
     * With consume true, it removes and returns the entry; with false, it only reads it. An empty
     * or null id, or an id with no entry, returns null.
     */
    private Object getCachedAd(String posId, boolean consume) {
        if (TextUtils.isEmpty(posId)) {
            return null;
        }
        if (adCache.containsKey(posId)) {
            if (consume) {
                return adCache.remove(posId);
            }
            return adCache.get(posId);
        }
        return null;
    }

    /**
     * Builds a new template loader, keeps it in templateLoader and renders into templateContainer.
     * A fill is cached and shown at once when show is true.
     */
    private void loadTemplate(String posId, boolean show, int align, int leftDp, int rightDp, int topDp) {
        templateLoader = new MMAdTemplate(Utils.getContext(), posId);
        templateLoader.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(templateContainer);
        templateLoader.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Logger.log(TAG, "onTemplateAdLoadError," + mmAdError.errorMessage);
                if (show) {
                    Utils.sendEvent(EventNames.templateAdShowFailedEvent);
                }
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0) {
                    cacheAd(posId, list.get(0));
                    reportAdEvent(BmsUtils.BmsAct.AdFill, posId, AdType.templateAd);
                    if (show) {
                        showTemplate(posId, align, leftDp, rightDp, topDp);
                    }
                }
            }
        });
        // AdRequest is reported once per load call, after the load has been started.
        reportAdEvent(BmsUtils.BmsAct.AdRequest, posId, AdType.templateAd);
    }

    /**
     * Passes no feed type and zero layout values, so a fill from this call is only cached.
     */
    private void requestFeed(final String posId, boolean show) {
        loadFeed(posId, show, null, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * splash is used only for looking up ids and for report labels. preloadAd and showAd have no
     * case for it.
     */
    public enum AdType {
        banner,//banner广告
        rewardVideo,//激励视频
        fullScreenVideo,//全屏视频
        feed,//原生广告
        splash,//开屏广告
        templateAd//原生模版广告
    }

    /**
     * Chooses the container, the layout and the event names that showFeed and dismissFeed use.
     */
    public enum FeedType {
        interstitial,//插屏
        largePic,//大图广告
        banner//横幅广告
    }

}
