/*
 * Wraps an HTTP error body as a BaseException whose code is fixed at 5000.
 */
package com.zalbevia.teacher.exception;

import com.zalbevia.network.BaseException;

public class ServerErrorException extends BaseException {

    public ServerErrorException(String httpErrorBody) {
        super(5000, httpErrorBody);
    }
}
