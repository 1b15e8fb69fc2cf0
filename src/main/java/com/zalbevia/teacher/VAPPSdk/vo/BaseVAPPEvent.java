/*
 * Event that pairs a type string with any payload, which is kept in the data field inherited from
 * EventMessages.JsonBean.
 */
package com.zalbevia.teacher.VAPPSdk.vo;

import com.zalbevia.teacher.event.EventMessages;

public class BaseVAPPEvent extends EventMessages.JsonBean {

    public String eventType;

    public BaseVAPPEvent(String eventType, Object obj) {

        this.eventType = eventType;
        this.data = obj;

    }

}
