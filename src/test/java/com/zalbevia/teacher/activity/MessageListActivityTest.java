/*
 * Checks the message list. Two server messages with the same create time show under one day
 * header, in the order the server sent them. The list request asks for page 1, and a read request
 * for the newest message's id follows it.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import java.util.List;

import org.junit.Test;

public class MessageListActivityTest extends AppTestCase {

    @Test
    public void listShowsServerMessagesAndMarksNewestRead() throws Exception {
        login();
        long now = System.currentTimeMillis();
        // Both messages share createTime, so they fall under one header; id 11 comes first in the
        // reply.
        answer("message-service/teacher/message/list", "{\"totalCount\":2,\"teacherMessageList\":["
                + "{\"id\":11,\"createTime\":" + now + ",\"content\":{\"type\":1,\"text\":\"Class 3 handed in\"}},"
                + "{\"id\":10,\"createTime\":" + now + ",\"content\":{\"type\":1,\"text\":\"Welcome back\"}}]}");
        MessageListActivity activity = start(MessageListActivity.class, new Intent(app, MessageListActivity.class));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.aml_recycler_view);
        // Waits for both the last row and a second request, because the read call comes after the
        // list call.
        await(() -> texts(list).contains("Welcome back") && server.requests().size() >= 2);

        List<String> shown = texts(list);
        // One day header, then the two messages, and no other text on the rows.
        assertEquals(shown.toString(), 3, shown.size());
        assertEquals("Class 3 handed in", shown.get(1));
        assertEquals("Welcome back", shown.get(2));
        shot(screen(activity), "30_messages");
        SchoolServer.Request request = request("message-service/teacher/message/list");
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        // Index 1 is the request right after the list request, so the read must be the very next
        // call the screen makes.
        SchoolServer.Request read = server.requests().get(1);
        assertEquals("message-service/teacher/message/read", read.path);
        assertEquals("11", String.valueOf(read.params.get("id")));
    }
}
