/*
 * Holds one playable media item: a type of AUDIO or VIDEO, its path, and an optional VideoView.
 */
package com.zalbevia.teacher.response.vo;

import com.zalbevia.view.VideoView;

public class Media {

    public static final byte AUDIO = 1;
    public static final byte VIDEO = 2;

    public byte type;
    public String mediaPath;
    public VideoView videoView;
}
