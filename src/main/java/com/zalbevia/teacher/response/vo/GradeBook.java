/*
 * Links a book id and a grade id with the full Book object.
 */
package com.zalbevia.teacher.response.vo;

public class GradeBook {
    public int bookId;
    public int gradeId;
    public Book book;
}
