/*
 * Wraps a VAppParams as the data of an answer to a VApp page.
 */
package com.zalbevia.teacher.VAPPSdk.vo;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

public class VAppParamsResponse extends BaseVappResponse {
    public VAppParams data;

    public VAppParamsResponse() {
    }

    public VAppParamsResponse(VAppParams data) {
        this.data = data;
    }
}
