/*
 * Response describing an image by path, description and URL, with a boxed expire time that can be
 * null.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class HomepageImageResponse extends BaseResponse {

    public String path;

    public String desc;

    public String imgUrl;

    public Long expireTime;
}
