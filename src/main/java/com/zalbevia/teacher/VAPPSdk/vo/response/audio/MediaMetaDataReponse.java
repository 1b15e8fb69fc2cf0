/*
 * An answer carrying a media duration, set once by its constructor.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.audio;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

public class MediaMetaDataReponse extends BaseVappResponse {
    // milliseconds
    public int duration;

    public MediaMetaDataReponse(int duration) {
        this.duration = duration;
    }
}
