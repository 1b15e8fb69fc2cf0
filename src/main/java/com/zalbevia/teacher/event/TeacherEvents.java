package com.zalbevia.teacher.event;

/**
 * Homework list events sent through EventBus; subscribers match them by class.
 */
public class TeacherEvents {

    public static class HwRefreshEvent extends EventMessages.JsonBean<Object> {
    }

    public static class ClassHwRefreshEvent extends EventMessages.JsonBean<Object> {
    }
}
