package com.zalbevia.teacher.activity;

import android.os.Bundle;
import android.os.Handler;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;

/**
 * The launcher. It refreshes the cached homepage image for the next start, then after a short
 * splash StartupRedirectTask opens the ad, the home tabs, profile completion or login.
 */
public class MainActivity extends BaseActivity {

    /**
     * The splash length; it also gives the homepage image request time to finish before the
     * requests are cancelled with this screen.
     */
    static final int SPLASH_DELAY_MS = 2000;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler.post(new HomepageImageRequestTask(this));
        handler.postDelayed(new StartupRedirectTask(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A pending push is left for the screen that follows, as on AdActivity.
     */
    @Override
    protected void handlePushNotification(BasePushResponse pushResponse) {

    }
}
