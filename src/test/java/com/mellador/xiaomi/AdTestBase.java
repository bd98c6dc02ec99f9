package com.mellador.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.mellador.stat.core.StatAgent;
import com.mellador.xiaomi.ad.Ad;
import com.mellador.xiaomi.callback.XiaomiAdCallback;
import com.mellador.xiaomi.core.ConfigManager;
import com.mellador.xiaomi.core.LoadingDialog;
import com.mellador.xiaomi.core.Logger;
import com.mellador.xiaomi.utils.Utils;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the library as the game does and records the events its callback gets. The process-wide
 * state that Robolectric keeps between tests is set back first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected final List<String> events = new ArrayList<>();
    protected List<String> startEvents;
    protected Ad ad;
    protected ActivityController<AppActivity> game;
    protected AppActivity activity;

    /**
     * Static fields survive from test to test. Clearing ConfigManager.instance forces the settings
     * to be re-read, and resetting bannerTime leaves no banner cooldown running.
     */
    @Before
    public void resetProcessState() {
        Utils.activity = null;
        ConfigManager.instance = null;
        LoadingDialog.getInstance().dialog = null;
        Logger.listener = null;
        Constants.AD_FEED_1000x500_ID = "";
        Constants.AD_TEMPLATE_ID = "";
        Constants.bannerTime = -Constants.BANNER_CD_TIME;
        MiMoNewSdk.setFillsFail(false);
        StatAgent.records.clear();
    }

    /**
     * The game's Application calls init, the game's activity opens, and the preload has run; the
     * events until then go to startEvents.
     */
    protected void startGame() {
        // Every callback method the library invokes is recorded by name, in call order.
        XiaomiAdCallback callback = (XiaomiAdCallback) Proxy.newProxyInstance(XiaomiAdCallback.class.getClassLoader(),
                new Class[]{XiaomiAdCallback.class}, (proxy, method, args) -> events.add(method.getName()));
        XiaomiSdk.init(RuntimeEnvironment.getApplication(), callback, false);
        ad = (Ad) XiaomiSdk.adController;
        // setup runs create, start and resume. The controller's init was only posted, so it runs
        // in the idle below.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        activity = game.get();
        // Two seconds of main-looper time let the posted init and the preload of every configured
        // id finish.
        idle(2);
        startEvents = new ArrayList<>(events);
        events.clear();
    }

    protected static void idle(int seconds) {
        // Advances the paused looper's clock and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void runOneTask() {
        // Runs only the next queued task, so a test can look at the state in the middle of a flow.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    protected static boolean recorded(String record) {
        return StatAgent.records.contains(record);
    }

    /**
     * The view a full-screen ad put over the game.
     */
    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }
}
