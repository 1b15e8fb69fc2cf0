/*
 * Update-check reply on top of BaseResponse; hasUpdate is a boxed Boolean, so it can be null, and
 * unboxing it then throws.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class UpdateCheckResponse extends BaseResponse {

    public String updateTitle;

    public String updateDetail;

    public Boolean hasUpdate;

    public String downloadAddress;

}
