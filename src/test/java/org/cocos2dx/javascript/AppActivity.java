package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The game's activity, as far as the library sees it: a plain Activity with its own content view.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty frame as the content view; this activity draws nothing of its own.
        setContentView(new FrameLayout(this));
    }
}
