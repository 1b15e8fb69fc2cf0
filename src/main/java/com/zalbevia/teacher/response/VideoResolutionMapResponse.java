/*
 * Holds a teacher map and a student map of VideoResolution, both keyed by Byte. A lookup must pass
 * a Byte, because an int argument boxes to Integer and matches no key.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.VideoResolution;

import java.util.Map;

public class VideoResolutionMapResponse extends BaseResponse{
    public Map<Byte,VideoResolution> teacherVideoResolutionMap;

    public Map<Byte,VideoResolution> studentVideoResolutionMap;
}
