/*
 * Response with a total count and an ArrayList of Lesson objects, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;

public class LessonListResponse extends BaseResponse {

    public int totalCount;

    public ArrayList<Lesson> lessonList;
}
