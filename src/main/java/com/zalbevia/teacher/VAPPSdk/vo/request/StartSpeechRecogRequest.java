/*
 * A page request whose maxLength is an Integer, so it may be null.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class StartSpeechRecogRequest extends BaseVappRequest {
    public Integer maxLength;
}
