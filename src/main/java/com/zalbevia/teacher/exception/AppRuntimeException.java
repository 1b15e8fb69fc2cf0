/*
 * Unchecked application exception with an optional message, needing no throws clause.
 */
package com.zalbevia.teacher.exception;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
    }

    public AppRuntimeException(String s) {
        super(s);
    }
}
