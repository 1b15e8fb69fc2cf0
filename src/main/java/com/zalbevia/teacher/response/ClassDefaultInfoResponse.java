/*
 * Response carrying a list of default cover image URLs as strings.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

import java.util.List;

public class ClassDefaultInfoResponse extends BaseResponse {

    public List<String> defaultCoverUrls;
}
