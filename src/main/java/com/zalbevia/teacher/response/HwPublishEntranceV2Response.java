/*
 * Response whose only field is a list of EntranceGroup objects.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.EntranceGroup;

import java.util.List;

public class HwPublishEntranceV2Response extends BaseResponse {
    public List<EntranceGroup> entranceGroups;
}
