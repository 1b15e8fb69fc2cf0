package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

class MarkGuideShownTask implements Runnable {
    final UserGuideActivity activity;

    MarkGuideShownTask(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Deletes the cache directory only when the version code is exactly 38. An empty path is
        // skipped, and any exception is ignored.
        if (GlobalSettings.getAppVersionCode(this.activity) == 38) {
            try {
                if (StringUtils.isNotEmpty(this.activity.getCacheDirPath())) {
                    StorageUtils.deleteFile(this.activity.getCacheDirPath(),
                            true);
                }
            } catch (Exception ex) {

            }
        }
    }
}
