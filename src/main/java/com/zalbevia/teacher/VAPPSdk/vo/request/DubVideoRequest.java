/*
 * A page request that pairs a source video path with a list of Question items.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

import com.zalbevia.teacher.response.vo.Question;

import java.util.List;

public class DubVideoRequest extends BaseVappRequest {
    public String srcVideoPath;
    public List<Question> audioItemList;
}
