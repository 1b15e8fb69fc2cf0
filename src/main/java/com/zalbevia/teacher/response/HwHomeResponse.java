/*
 * Response holding a single Clazz in studentSubmitClass and a list of Organization objects in
 * orgList.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Organization;

import java.util.List;

/**
 * 直播作业的开始页返回值
 */
public class HwHomeResponse extends BaseResponse {

    public Clazz studentSubmitClass;

    public List<Organization> orgList;
}
