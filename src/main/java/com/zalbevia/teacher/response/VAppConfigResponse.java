/*
 * BaseResponse subclass that wraps one VAppConfig in its vAppConfig field.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.VAppConfig;

public class VAppConfigResponse extends BaseResponse {
    public VAppConfig vAppConfig;
}
