/*
 * An overall int score and a list of Details entries.
 */
package com.zalbevia.teacher.response.vo.chisheng;

import java.util.List;

public class Result {
    public int overall; // 总分
    public List<Details> details;
}
