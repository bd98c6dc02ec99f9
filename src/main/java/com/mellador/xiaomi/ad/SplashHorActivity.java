package com.mellador.xiaomi.ad;

import android.content.Context;
import android.content.Intent;

/**
 * Landscape twin of SplashActivity; the manifest fixes its orientation.
 */
public class SplashHorActivity extends SplashActivity {

    /**
     * A static method hides rather than overrides, so this intent names the landscape class.
     */
    public static Intent createIntent(Context context, String posId) {
        return new Intent(context, SplashHorActivity.class).putExtra(EXTRA_POS_ID, posId);
    }
}
