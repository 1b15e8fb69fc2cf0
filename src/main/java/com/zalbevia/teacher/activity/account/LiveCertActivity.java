/*
 * A base screen that clears a stored certificate value each time it is created. It can also attach
 * a multi-tap shortcut to the login icon.
 */
package com.zalbevia.teacher.activity.account;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.StorageUtils;

public class LiveCertActivity extends BaseActivity {

    /**
     * Six taps must fall within this 3000 ms window.
     */
    final int clickWindowMs = 3 * 1000;
    /**
     * The six most recent tap times, oldest first. TripleTapSettingsListener shifts them along on
     * each tap.
     */
    protected long[] clickTimes = new long[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored LIVE_CERT_BIZID is reset to an empty string on every creation.
        StorageUtils.putString(this, "com_tiantian_teacher", "LIVE_CERT_BIZID", "");
    }

    protected void setupLoginIcon() {
        View icon = findViewById(R.id.login_icon);
        // Layouts without a login_icon view simply get no shortcut.
        if (icon == null) {
            return;
        }
        icon.setOnClickListener(new TripleTapSettingsListener(this));
    }
}
