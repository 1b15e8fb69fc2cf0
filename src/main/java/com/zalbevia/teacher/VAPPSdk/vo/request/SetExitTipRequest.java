/*
 * A page request carrying one exitTip string from the page.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class SetExitTipRequest extends BaseVappRequest {
    public String exitTip;
}
