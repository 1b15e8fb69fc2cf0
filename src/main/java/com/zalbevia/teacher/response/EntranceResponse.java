/*
 * Response with an ad image URL and a flag for showing the ad.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class EntranceResponse extends BaseResponse {

    public String adImageUrl;

    public boolean showAd;
}
