package com.mellador.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.mellador.xiaomi.utils.Utils;

/**
 * Stand-in for the maker's common SDK (not served anywhere): shows the privacy content in a dialog
 * over the game's activity.
 */
public class CommonSdk {
    private static final CommonSdk INSTANCE = new CommonSdk();

    public static CommonSdk getInstance() {
        return INSTANCE;
    }

    public void showPrivacyContentStatic() {
        Activity activity = Utils.getActivity();
        if (activity == null) {
            return;
        }
        Log.i("CommonSdk", "privacy content shown");
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("Privacy policy of the game (placeholder of the common SDK stand-in).")
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }
}
