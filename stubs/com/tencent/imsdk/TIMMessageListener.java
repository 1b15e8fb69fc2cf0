// Stand-in for Tencent IM v3's TIMMessageListener (not served by any registry): hears of new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true to keep the messages from the listeners after this one. */
    boolean onNewMessages(List<TIMMessage> messages);
}
