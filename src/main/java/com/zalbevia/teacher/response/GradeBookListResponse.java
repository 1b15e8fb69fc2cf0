/*
 * Response listing grade books, each pairing a book id, a grade id and a Book.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.GradeBook;

import java.util.List;

public class GradeBookListResponse extends BaseResponse {
    public List<GradeBook> gradeBooks;
}
