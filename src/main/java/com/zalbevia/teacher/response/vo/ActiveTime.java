/*
 * Groups a list of periods, each with a start time and an end time.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class ActiveTime {
    public List<Period> periods;
}
