/*
 * A task with its step id, status codes, time range, finish config and related work;
 * studentTaskStatus is an Integer and may be null.
 */
package com.zalbevia.teacher.response.vo;

public class Task {
    public long id;
    public long stepId;
    public String title;
    public int status;
    public Integer studentTaskStatus;
    public long startTime;
    public long endTime;
    public FinishConfig finishConfig;
    public RelatedWork relatedWork;
}
