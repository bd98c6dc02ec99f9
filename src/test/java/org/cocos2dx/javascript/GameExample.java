/*
 * Runs the ad SDK through one scripted Robolectric session. play starts the SDK with a callback
 * that prints each event and builds the activity. It then splits each call entry into words for
 * callBridge, which picks a static SdkBridge method by reflection and converts the words to that
 * method's parameter types. Tasks posted to the main looper run as runFor moves its clock forward,
 * so each call gets five idle seconds for its answers.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellador.xiaomi.XiaomiSdk;
import com.mellador.xiaomi.callback.XiaomiAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The example: plays the game's part under Robolectric. It starts the SDK as the game's
 * Application does, opens AppActivity, then calls SdkBridge as the engine's reflection bridge does,
 * once for each entry of -Dcalls ("name arg ...", separated by ';', "" for an empty string;
 * "wait N" lets N seconds pass), and prints every event that reaches its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // The dynamic proxy answers every XiaomiAdCallback method by printing that method's name,
        // so no event needs a handler of its own.
        XiaomiAdCallback callback = (XiaomiAdCallback) Proxy.newProxyInstance(XiaomiAdCallback.class.getClassLoader(),
                new Class[]{XiaomiAdCallback.class}, (proxy, method, args) -> {
                    System.out.println("EVENT " + method.getName());
                    return null;
                });
        XiaomiSdk.init(RuntimeEnvironment.getApplication(), callback, true);
        Robolectric.buildActivity(AppActivity.class).setup();
        // Idles so that tasks posted during init and activity setup run before the first call.
        runFor(2);
        // An unset property gives one empty entry, and a blank entry splits to an empty first
        // word, which the loop skips. For example, "m 7; wait 3" calls m with "7", idles five
        // seconds, then idles three more.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("wait")) {
                runFor(Integer.parseInt(words[1]));
                continue;
            }
            System.out.println("CALL " + call.trim());
            callBridge(words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
            runFor(5);
        }
    }

    /**
     * Picks the public SdkBridge method that has this name and exactly args.length parameters,
     * whose int parameters all receive integer words, and that has the most int parameters. For
     * example, with the word "5", both f(int) and f(String) fit, and f(int) wins with one int
     * against zero. On a tie the first method found is kept, and getMethods gives no fixed order.
     */
    private static void callBridge(String name, String[] args) throws Exception {
        Method best = null;
        int bestInts = -1;
        for (Method method : SdkBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                int ints = 0;
                boolean fits = true;
                for (int i = 0; i < args.length; i++) {
                    if (method.getParameterTypes()[i] == int.class) {
                        fits &= args[i].matches("-?\\d+");
                        ints++;
                    }
                }
                if (fits && ints > bestInts) {
                    best = method;
                    bestInts = ints;
                }
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("SdkBridge has no " + name + " that takes " + String.join(" ", args));
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            boolean isInt = best.getParameterTypes()[i] == int.class;
            // A word of two double quotes becomes the empty string. Integer.parseInt still throws
            // for digits beyond the int range.
            values[i] = isInt ? (Object) Integer.parseInt(args[i]) : args[i].equals("\"\"") ? "" : args[i];
        }
        best.invoke(null, values);
    }

    /**
     * Moves the paused main looper's clock forward and runs each task that falls due, such as ad
     * ends posted SHOW_MILLIS ahead.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
