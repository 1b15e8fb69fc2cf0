package com.zalbevia.teacher.activity.publishhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live.push.setting.DefaultLiveCoverActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class AddMicroLessonContentActivityTest extends AppTestCase {


    @Test
    public void savedTextIsPublishedAsTheMicroLessonAndEmptyContentIsRefused() throws Exception {
        login();
        String cover = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL") + "covers/1.jpg";
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7},"
                + "\"microLessonCoverUrlList\":[\"" + cover + "\"]}", TeacherInfoResponse.class));
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");
        answer("teacher/hw/micro_lesson/publish", "{}");

        // As the publish-kind screen's 微课 starts it.
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 4));
        await(() -> find(screen(form), "一班 (20人)") != null);
        tap(screen(form), "添加微课内容");
        Activity content = next();
        assertTrue(content instanceof AddMicroLessonContentActivity);
        shot(screen(content), "15_micro_lesson_content");
        // Saving with no content is refused and the editor stays.
        tap(screen(content), "保存");
        assertEquals("请添加微课内容", ShadowToast.getTextOfLatestToast());
        assertFalse(content.isFinishing());

        // A moment later (the save button ignores a second tap within two seconds).
        Thread.sleep(2100);
        ((EditText) content.findViewById(R.id.microlesson_text_et)).setText("Read the story aloud.");
        tap(screen(content), "保存");
        await(content::isFinishing);
        assertTrue(content.isFinishing());
        await(() -> find(screen(form), "Read the story aloud.") != null);

        // The cover: one of the server's default covers.
        tap(form.findViewById(R.id.microlesson_coverimgae_ll));
        tap(dialog(), "选择默认封面");
        Activity covers = next();
        assertTrue(covers instanceof DefaultLiveCoverActivity);
        await(() -> covers.findViewById(R.id.default_cover_image) != null);
        tap(covers.findViewById(R.id.default_cover_image));
        assertTrue(covers.isFinishing());

        ((EditText) form.findViewById(R.id.header_mixpublish_titledit)).setText("Story time");
        tap(screen(form), "音频");
        tap(screen(form), "一班 (20人)");
        shot(screen(form), "15_micro_lesson_form");
        tap(screen(form), "发布");
        SchoolServer.Request publish = request("teacher/hw/micro_lesson/publish");
        assertEquals("Story time", publish.params.get("title"));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        assertTrue(publish.toString(), String.valueOf(publish.params).contains("Read the story aloud."));
        assertTrue(publish.toString(), String.valueOf(publish.params).contains(cover));
    }

}
