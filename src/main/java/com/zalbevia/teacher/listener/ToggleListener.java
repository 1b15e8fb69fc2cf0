/*
 * Callback told the new on/off state whenever something is toggled.
 */
package com.zalbevia.teacher.listener;

public interface ToggleListener {
    void onToggle(boolean toggle);
}
