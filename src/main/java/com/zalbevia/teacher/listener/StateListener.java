/*
 * Callback pair told when something starts and when it stops.
 */
package com.zalbevia.teacher.listener;

public interface StateListener {

    void onStart();

    void onStop();
}
