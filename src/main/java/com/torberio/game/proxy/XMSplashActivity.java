/*
 * Abstract splash screen that fills the activity with a plain view in the colour the subclass
 * picks. After a fixed delay it calls the subclass hook onSplashStop.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class XMSplashActivity extends Activity {
    /**
     * Delay in milliseconds before onSplashStop runs.
     */
    private static final long SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        // The Handler binds to the looper of the thread running onCreate, which is the main
        // thread, so onSplashStop also runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_TIME);
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
