package com.zalbevia.teacher.event;

/**
 * Further event types sent through EventBus; like EventMessages, subscribers match them by class.
 */
public class Events {

    /**
     * Posted when media playback starts, so the playing indicator animates. type tells which
     * player started (1 the local video player).
     */
    public static class AnimationStartEvent extends EventMessages.JsonBean<Object> {
        public Integer type;

        public AnimationStartEvent withType(Integer type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Posted when media playback pauses or stops, so the playing indicator resets.
     */
    public static class AnimationStopEvent extends EventMessages.JsonBean<Object> {
    }

    public static class HwListRefreshEvent extends EventMessages.JsonBean<Object> {
    }
}
