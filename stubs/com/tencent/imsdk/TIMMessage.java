// Stand-in for Tencent IM v3's TIMMessage (not served by any registry): the parts, sender and conversation of one message.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender = "";
    TIMConversation conversation;

    /** Adds a part; returns 0 on success. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
