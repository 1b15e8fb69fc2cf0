package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.manager.GlobalSettings;

/**
 * On a long press, rewrites the version label with the version name, version code and a DEBUG or
 * PROD suffix, all read from GlobalSettings for the given activity.
 */
class AboutVersionLongClickListener implements View.OnLongClickListener {

    final AboutActivity activity;
    final TextView versionText;
    final String prefix;

    AboutVersionLongClickListener(AboutActivity activity, TextView versionText, String prefix) {
        this.activity = activity;
        this.versionText = versionText;
        this.prefix = prefix;
    }

    @Override
    public boolean onLongClick(View view) {
        // 长按显示完整版本号及运行环境
        if (GlobalSettings.isDebug(activity)) {
            // With prefix "V", name "2.1" and code 37 this shows "V 2.1.37.DEBUG"; the other
            // branch differs only in the suffix.
            versionText.setText(prefix + " " + GlobalSettings.getAppVersionName(activity) + "."
                    + GlobalSettings.getAppVersionCode(activity) + ".DEBUG");
        } else {
            versionText.setText(prefix + " " + GlobalSettings.getAppVersionName(activity) + "."
                    + GlobalSettings.getAppVersionCode(activity) + ".PROD");
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
