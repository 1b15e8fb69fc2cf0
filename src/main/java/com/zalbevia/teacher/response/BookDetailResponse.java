/*
 * Response that adds one Book object to BaseResponse's fields.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Book;

public class BookDetailResponse extends BaseResponse {
    public Book book;
}
