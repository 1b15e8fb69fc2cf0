/*
 * Response grouping audience as ClazzLiveroomAudience entries; the other-audience count is a boxed
 * Integer and may be null.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;

import java.util.List;

public class LiveroomAudienceResponse extends BaseResponse {

    public List<ClazzLiveroomAudience> classes;
    /**
     * 其他观众数
     */
    public Integer otherAudienceCount;
}
