package com.zalbevia.teacher.activity.questionBank.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.OssServer;
import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.util.StorageUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class QBSelectBookActivityTest extends AppTestCase {

    private static final String QUESTION = "\"type\":1,\"title\":\"单选题\",\"content\":{\"stem\":{\"items\":[{\"type\":1,\"text\":\"%s\"}]}}";

    private OssServer oss;

    @After
    public void stopOss() {
        if (oss != null) {
            oss.stop();
        }
    }

    @Test
    public void chosenLessonsArePublishedWithTheirQuestions() throws Exception {
        login();
        ossStandIn();
        answer("teacher/book/question_bank", "{\"books\":[{\"id\":61,\"info\":\"四年级精选\",\"qbQuestionCount\":12,\"editable\":false},"
                + "{\"id\":62,\"info\":\"我的题库\",\"qbQuestionCount\":3,\"editable\":true}]}");
        answer("teacher/book/info/v2", "{\"book\":{\"id\":61,\"info\":\"四年级精选\",\"lessons\":["
                + "{\"id\":71,\"info\":\"Unit 1\",\"qbQuestionCount\":5},{\"id\":72,\"info\":\"Unit 2\",\"qbQuestionCount\":7},"
                + "{\"id\":73,\"info\":\"Unit 3\",\"qbQuestionCount\":4}]}}");
        answer("teacher/hw/preview", "{\"homework\":{\"type\":16,\"topics\":[],\"qbQuestionPackage\":{\"configuredQuestions\":["
                + "{\"question\":{\"id\":801," + String.format(QUESTION, "What colour is the sky?") + "}},"
                + "{\"question\":{\"id\":802," + String.format(QUESTION, "Which is a fruit?") + "}}]}}}");
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");
        answer("teacher/question_bank_question_package/hw/publish", "{}");

        // As the publish-kind screen's 精选习题 starts it.
        Activity books = start(QBSelectBookActivity.class, new Intent(app, QBSelectBookActivity.class));
        await(() -> find(screen(books), "我的题库") != null);
        assertTrue(texts(screen(books)).contains("共12题"));
        tap(screen(books), "四年级精选");
        Activity lessons = next();
        assertTrue(lessons instanceof QBSelectLessonActivity);
        await(() -> find(screen(lessons), "Unit 3") != null);
        // Nothing chosen: nothing is asked.
        tap(screen(lessons), "发布");
        assertEquals("还没有选择内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("teacher/hw/preview"));

        tap(screen(lessons), "Unit 1");
        tap(screen(lessons), "Unit 2");
        assertTrue(texts(screen(lessons)).contains("共12题"));
        shot(screen(lessons), "17_qb_select_lesson");
        tap(screen(lessons), "发布");
        assertEquals("[71,72]", String.valueOf(request("teacher/hw/preview").params.get("lessonIds")));
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity form = next();
        assertTrue(form instanceof MixPublishActivity);
        await(() -> find(screen(form), "一班 (20人)") != null);
        assertTrue(texts(screen(form)).contains("四年级精选"));
        tap(screen(form), "一班 (20人)");
        tap(screen(form), "发布");

        SchoolServer.Request publish = request("teacher/question_bank_question_package/hw/publish");
        assertEquals("[71,72]", String.valueOf(publish.params.get("lessonIds")));
        assertEquals("[801,802]", String.valueOf(publish.params.get("qbQuestionIds")));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        assertEquals("精选习题:Unit 1", publish.params.get("title"));
    }

    /**
     * Points the app's uploads at the OSS stand-in through the OSS_ENDPOINT setting. The upload
     * manager is made once a process, so it is made anew, as at an app start, with that setting.
     */
    private void ossStandIn() throws Exception {
        oss = new OssServer();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "OSS_ENDPOINT", oss.start());
        Field instance = AliyunManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
