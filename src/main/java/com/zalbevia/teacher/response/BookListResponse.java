/*
 * Response with a list of books held as an ArrayList and a total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Book;

import java.util.ArrayList;

public class BookListResponse extends BaseResponse {
    public int totalCount;

    public ArrayList<Book> books;
}
