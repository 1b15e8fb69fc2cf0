/*
 * Response with a byte display status whose values match STATUS_HIDE or STATUS_SHOW, plus a badge
 * count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class ClassroomEntranceStatusResponse extends BaseResponse {
    //气泡的显示状态（1：隐藏， 2：显示）
    public byte interactClassStatus;
    public long badgeCount;

    public static byte STATUS_HIDE=1;
    public static byte STATUS_SHOW=2;

}
