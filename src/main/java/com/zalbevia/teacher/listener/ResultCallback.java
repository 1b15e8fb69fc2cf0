/*
 * Receives a result tagged by an int type, with content of a caller-chosen type.
 */
package com.zalbevia.teacher.listener;

public interface ResultCallback {
    <T> void onResult(int type, T content);
}
