package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConversationActivityTest extends AppTestCase {

    /** A class's group chat link shows the group's messages under its title; a sent message reaches the group. */
    @Test
    public void groupConversationShowsAndSendsMessages() throws Exception {
        // Sent before the screen opens, so the history has a message to render.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, "class-5", new TextMessage("明天交作业"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.zalbevia.teacher/conversation/group?targetId=class-5&title="
                + Uri.encode("三年级一班")));
        // Confirms the manifest routes this link to ConversationActivity; building the activity
        // directly below would pass even without that route.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        await(() -> find(screen(chat), "明天交作业") != null);
        assertTrue(texts(screen(chat)).contains("三年级一班"));

        // The input field and send button sit inside the fragment held in R.id.conversation, so
        // first() searches only that fragment's view.
        View conversation = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        first(conversation, EditText.class).setText("收到请回复");
        tap(first(conversation, Button.class));
        await(() -> find(screen(chat), "收到请回复") != null);
        List<Message> group = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "class-5");
        // The last element of the group's message list is the newest one; its content's string
        // form is compared with the typed text.
        assertEquals("收到请回复", String.valueOf(group.get(group.size() - 1).getContent()));
        shot(screen(chat), "im_conversation");
    }
}
