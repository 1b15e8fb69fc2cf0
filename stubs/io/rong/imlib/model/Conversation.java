// Stand-in for RongCloud's Conversation (not served by any registry): a conversation's type, target and latest message.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private Message latest;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The sender of the latest message, or null before any. */
    public String getSenderUserId() {
        return latest == null ? null : latest.getSenderUserId();
    }

    /** The content of the latest message, or null before any. */
    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public void setLatestMessage(Message message) {
        latest = message;
    }

    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        /** The type's name in lower case, as conversation URIs write it. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
