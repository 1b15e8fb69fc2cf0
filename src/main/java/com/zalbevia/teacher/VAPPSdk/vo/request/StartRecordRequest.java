/*
 * A page request with an optional maxLength, a useEval flag and evalText.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class StartRecordRequest extends BaseVappRequest {
    public Integer maxLength;
    public boolean useEval;
    public String evalText;
}
