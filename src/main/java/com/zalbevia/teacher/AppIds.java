package com.zalbevia.teacher;

/**
 * App ids of the live video and classroom SDK. The values are placeholders.
 */
public class AppIds {

    /**
     * Used by the interactive classroom and its whiteboard.
     */
    public static final Integer SDK_APP_ID = 1400000001;

    /**
     * Used by live pushing and playing.
     */
    public static final Integer secondaryAppId = 1400000002;
}
