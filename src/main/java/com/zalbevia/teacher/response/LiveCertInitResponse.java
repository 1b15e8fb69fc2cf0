package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

/**
 * 初始化认证返回值
 */
public class LiveCertInitResponse extends BaseResponse{

    /**
     * 公众号对应的商户id
     */
    public String merchantId;

    /**
     * 仅限此订单
     */
    public String bizNo;

    /**
     * 微信返回的H5地址用于调认证
     */
    public String url;
}
