package com.zalbevia.teacher.live_class.ticsdk.core;

/**
 * What a classroom login joins: the classroom whose id names its IM group.
 */
public class LoginRequestBuilder {

    long classroomId;

    public LoginRequestBuilder forClassroom(long classroomId) {
        this.classroomId = classroomId;
        return this;
    }

    String groupId() {
        return String.valueOf(classroomId);
    }
}
