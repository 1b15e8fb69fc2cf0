package com.zalbevia.teacher.activity.publishhw.customListen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class MyAlbumListActivityTest extends AppTestCase {

    @Test
    public void listsAlbumsAndCreatesAUnitWithItsName() throws Exception {
        login();
        answer("teacher/book/material_bank", "{\"book\":{\"id\":5,\"info\":\"My book\",\"lessons\":["
                + "{\"id\":11,\"info\":\"Unit one\"},{\"id\":12,\"info\":\"Unit two\"}]}}");
        answer("teacher/book/lesson/create", "{\"id\":13}");
        // As the Me tab starts it (MyAlbumListActivity.start).
        MyAlbumListActivity list = start(MyAlbumListActivity.class, new Intent(app, MyAlbumListActivity.class));
        await(() -> find(screen(list), "Unit two") != null);
        shot(screen(list), "16_my_album_list");
        List<String> shown = texts(screen(list));
        assertTrue(shown.toString(), shown.contains("Unit one") && shown.contains("Unit two"));
        // A moment passes: the pull-to-refresh header finishes and slides back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        tap(screen(list), "新建单元");
        Activity add = next();
        assertTrue(add instanceof AddNewAlbumActivity);
        // An empty name is refused before anything is sent.
        tap(screen(add), "保存");
        assertEquals("请输入单元名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("teacher/book/lesson/create"));

        ((EditText) add.findViewById(R.id.album_name_et)).setText("Unit three");
        tap(screen(add), "保存");
        SchoolServer.Request create = request("teacher/book/lesson/create");
        assertEquals("5", String.valueOf(create.params.get("bookId")));
        assertEquals("Unit three", create.params.get("info"));
        assertNull(server.first("teacher/book/lesson/update"));
        await(add::isFinishing);
        assertTrue(add.isFinishing());
        // The list asks for the book again once the unit is saved.
        await(() -> server.requests().stream().filter(r -> r.path.equals("teacher/book/material_bank")).count() == 2);
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("teacher/book/material_bank")).count());
    }
}
