/*
 * Request to close a VAPP, naming the page to return to (PAGE_TAB or PAGE_PREVIOUS) and an
 * optional extra event.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

import com.zalbevia.teacher.VAPPSdk.vo.ExtraEvent;

public class CloseVAppRequest extends BaseVappRequest{
    public String routePage;
    public ExtraEvent extraEvent;

    public static final String PAGE_TAB = "page_tab";
    public static final String PAGE_PREVIOUS = "page_previous";
}
