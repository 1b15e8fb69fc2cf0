// Stand-in for RongCloud's RongIMClient (not served by any registry): an in-process message store; sending adds to a conversation and reaches the receive listeners.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<OnReceiveMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The conversations that have messages, the latest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(type + "/" + targetId);
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Sends from the local user; the receive listeners hear of it on the main thread. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        // the sender is the local user, who has no id here (the app makes no server login)
        final Message message = new Message(type, targetId, "", content);
        String key = type + "/" + targetId;
        synchronized (this) {
            Conversation conversation = conversations.remove(key);
            if (conversation == null) {
                conversation = new Conversation(type, targetId);
                messages.put(key, new ArrayList<Message>());
            }
            conversation.setLatestMessage(message);
            conversations.put(key, conversation);
            messages.get(key).add(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveMessageListener listener : listeners) {
                    listener.onReceived(message, 0);
                }
            }
        });
        return message;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages follow in this batch. */
        boolean onReceived(Message message, int left);
    }
}
