package com.zalbevia.teacher.util;

import com.zalbevia.teacher.manager.GlobalSettings;

/**
 * Where the app keeps its scratch files.
 */
public class AppConfig {

    /** The temp folder, ending with a separator, or "" when there is no storage. */
    public static String getTempDir() {
        return GlobalSettings.getTempDir();
    }
}
