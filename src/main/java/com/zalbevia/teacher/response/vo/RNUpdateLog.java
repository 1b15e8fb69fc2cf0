/*
 * Describes one published update for an app code and a platform (PLATFORM_IOS or
 * PLATFORM_ANDROID): its version, description, download url and lowest compatible version.
 */
package com.zalbevia.teacher.response.vo;

public class RNUpdateLog {
    public static final byte PLATFORM_IOS = 1;
    public static final byte PLATFORM_ANDROID = 2;

    /**
     * RN相关模块使用的app code
     */
    public static final String RN_APP_CODE = "QuestionBankRN";

    /**
     * RN专用虚拟app的版本号
     */
    public static final String RN_VAPP_VERSION = "1.0.0";

    public String appCode;
    public byte platform;
    public String version;
    public String desc;
    public String url; //download url
    public String minVersion; //最低兼容版本
}
