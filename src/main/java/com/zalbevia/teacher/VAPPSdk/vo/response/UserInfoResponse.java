/*
 * An answer carrying a Teacher; no constructor here sets the field.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

import com.zalbevia.teacher.response.vo.Teacher;

public class UserInfoResponse extends BaseVappResponse {
    public Teacher teacher;
}
