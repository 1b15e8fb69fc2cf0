// Stand-in for RongCloud's Message (not served by any registry): one message of a conversation.
package io.rong.imlib.model;

/**
 * Holds only four fixed fields; RongCloud's Message also carries ids, send times, status and
 * setters.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId, senderUserId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}
