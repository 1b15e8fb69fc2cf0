/*
 * Event bean with a numeric result code and an info message, both set through the constructor.
 */
package com.zalbevia.teacher.VAPPSdk.vo;

import com.zalbevia.teacher.event.EventMessages;

public class VAPPPayEvent extends EventMessages.JsonBean {
    public int code;
    public String info;

    public VAPPPayEvent(int code, String info){
        this.code = code;
        this.info = info;
    }
}
