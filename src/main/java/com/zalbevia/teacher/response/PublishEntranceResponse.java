/*
 * Response listing the selectable publish types as bytes in types. The class also defines six
 * TYPE_ constants, valued 1 through 6, that name those byte codes, from book through practice.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

import java.util.List;

public class PublishEntranceResponse extends BaseResponse {

    /**
     * 图书
     */
    public final static byte TYPE_BOOK = 1;
    /**
     * 录制视频
     */
    public final static byte TYPE_VIDEO_RECORD_VIDEO = 2;
    /**
     * 拍照录制视频
     */
    public final static byte TYPE_PICTURE_RECORD_VIDEO = 3;
    /**
     * 听力
     */
    public final static byte TYPE_LISTEN = 4;
    /**
     * 微课
     */
    public final static byte TYPE_MICRO_LESSON = 5;
    /**
     * 习题练习
     */
    public final static byte TYPE_PRACTICE = 6;

    /**
     * 可选类型列表
     */
    public List<Byte> types;

}
