/*
 * A title paired with a list of brief student ranking entries.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class RankingList {
    public String title;
    public List<StudentRankingBrief> studentList;
}
