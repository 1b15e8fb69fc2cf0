// Stand-in for RongCloud IMKit's RongIM (not served by any registry): the kit's settings, the behaviour listener and the extension entries per conversation type (kept; the stand-in chat screen sends text only).
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationBehaviorListener behaviorListener;
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extensions =
            new EnumMap<>(Conversation.ConversationType.class);

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    /** The listener the chat screen asks first about clicks, or null. */
    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extensions.put(type, providers.clone());
    }

    /** Clicks in the chat screen; true means the app handled the event. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
