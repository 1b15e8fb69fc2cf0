/*
 * A step with an id, an index and its list of tasks.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Step {
    public long id;
    public int idx;
    public List<Task> taskList;
}
