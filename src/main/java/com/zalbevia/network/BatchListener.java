/*
 * Callback for a group of operations: fractional progress, then the overall outcome with any
 * collected failures.
 */
package com.zalbevia.network;

import java.util.List;

public interface BatchListener {

    void onProgress(float process);

    void onComplete(boolean isAllSuccess, List<BaseException> failReasons);

}
