/*
 * Drives the homework-publish form through two end-to-end flows against stubbed server replies.
 * The first picks textbook topics through a chain of three picker screens and publishes them to
 * one class. The second adds a gallery picture, which is uploaded before a custom homework is
 * published. Each test stubs every endpoint the flow touches, then starts the form with an
 * INTENT_TYPE extra as the publish-kind screen would. It then taps visible labels and checks the
 * toasts shown and the parameters of the requests the test server recorded.
 */
package com.zalbevia.teacher.activity.publishhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class MixPublishActivityTest extends AppTestCase {


    @Test
    public void publishesChosenBookTopicsToChosenClassAndReturnsHome() throws Exception {
        login();
        // Stores teacher 7 of organization 3 in the manager before the form starts; no
        // teacher/info reply is stubbed in this test.
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson(
                "{\"teacher\":{\"id\":7},\"organization\":{\"id\":3,\"info\":\"一小\"}}", TeacherInfoResponse.class));
        answer("teacher/hw/publish/class/list",
                "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20},{\"id\":32,\"info\":\"二班\",\"studentCount\":18}]}");
        answer("teacher/book/list", "{\"gradeBooks\":[{\"bookId\":9,\"gradeId\":3,\"book\":{\"id\":9,\"info\":\"三年级英语上\"}},"
                + "{\"bookId\":10,\"gradeId\":3,\"book\":{\"id\":10,\"info\":\"三年级英语下\"}}]}");
        // Book 9 has two lessons, and only Unit 1 carries topics: three of them with one question
        // each, so ticking two gives the 共2题 total checked later.
        answer("teacher/book/info", "{\"book\":{\"id\":9,\"info\":\"三年级英语上\",\"lessons\":["
                + "{\"id\":51,\"info\":\"Unit 1\",\"topics\":[{\"id\":101,\"type\":1,\"foreignTitle\":\"Hello\",\"questionCount\":1},"
                + "{\"id\":102,\"type\":1,\"foreignTitle\":\"Goodbye\",\"questionCount\":1},{\"id\":103,\"type\":1,\"foreignTitle\":\"Colors\",\"questionCount\":1}]},"
                + "{\"id\":52,\"info\":\"Unit 2\",\"topics\":[]}]}}");
        // The preview reply holds only topics 101 and 102, the two that get ticked.
        answer("teacher/hw/preview", "{\"homework\":{\"type\":1,\"topics\":["
                + "{\"id\":101,\"type\":1,\"questions\":[{\"id\":1,\"type\":1,\"answerType\":1}]},"
                + "{\"id\":102,\"type\":1,\"questions\":[{\"id\":2,\"type\":1,\"answerType\":1}]}]}}");
        answer("teacher/hw/publish/v2", "{}");

        // As the publish-kind screen's 教材内容 starts it.
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 0));
        // Waits for the class list reply to be drawn; the row label joins the class name with its
        // student count, 一班 (20人).
        await(() -> find(screen(form), "一班 (20人)") != null);
        tap(screen(form), "添加课本");
        // Each tap opens a new screen, picked up with next(): first the kind list, then the book
        // list, then the lesson detail.
        Activity types = next();
        tap(screen(types), "听读");
        Activity books = next();
        tap(screen(books), "三年级英语上");
        Activity detail = next();
        tapRow(screen(detail), "Unit 1");
        tap(screen(detail), "Hello");
        tap(screen(detail), "Goodbye");
        // Two ticked topics with one question each make 共2题.
        assertTrue(texts(screen(detail)).contains("共2题"));
        tap(screen(detail), "发布");
        // Publishing from the detail screen sends the ticked ids to teacher/hw/preview as the list
        // [101,102].
        assertEquals("[101,102]", String.valueOf(request("teacher/hw/preview").params.get("topicIds")));
        await(detail::isFinishing);
        // Finishing the detail screen also closes the book and kind pickers, so control goes
        // straight back to the form.
        assertTrue(books.isFinishing() && types.isFinishing());

        // The form's summary joins the chosen topic titles with a hyphen.
        await(() -> find(screen(form), "Hello-Goodbye") != null);
        shot(screen(form), "14_mix_publish_book");
        assertTrue(texts(screen(form)).contains("三年级英语上"));
        // No class chosen: nothing is sent.
        tap(screen(form), "发布");
        assertEquals("没有选择任何班级", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("teacher/hw/publish/v2"));

        tap(screen(form), "一班 (20人)");
        tap(screen(form), "发布");
        SchoolServer.Request publish = request("teacher/hw/publish/v2");
        // The whole request is the failure message, so a wrong type shows every parameter that was
        // sent.
        assertEquals(publish.toString(), "1", String.valueOf(publish.params.get("type")));
        assertEquals("9", String.valueOf(publish.params.get("bookId")));
        // The expected title pairs the kind label 听读练习 with the lesson name Unit 1.
        assertEquals("听读练习:Unit 1", publish.params.get("title"));
        assertEquals("[101,102]", String.valueOf(publish.params.get("topicIds")));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        // After the publish reply the form starts TabActivity; the wait only peeks, so the next
        // line can still take that intent.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(TabActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureHomeworkUploadsThePictureAndPublishesItUnderItsServerName() throws Exception {
        login();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");
        // The name hw/7/abc123.jpg and bucket school-hw from this reply are what the publish
        // request, the upload key and the signed content are checked against below.
        answer("teacher/oss/filename/encode", "{\"fileName\":\"hw/7/abc123.jpg\",\"bucketName\":\"school-hw\"}");
        answer("teacher/oss/authority", "{\"token\":\"OSS key7:c2lnbmVk\"}");
        answer("teacher/hw/custom/publish/v2", "{}");

        // As the publish-kind screen's 图片 starts it.
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 2));
        await(() -> find(screen(form), "一班 (20人)") != null);
        // A class is chosen first, so the picture is the only missing input when 请先拍摄内容 is
        // checked.
        tap(screen(form), "一班 (20人)");
        // Nothing to publish before a picture is added.
        tap(screen(form), "发布");
        assertEquals("请先拍摄内容", ShadowToast.getTextOfLatestToast());

        tap(screen(form), "添加图片");
        tap(dialog(), "从相册中选择");
        // The gallery choice starts an activity for result; its Intent is kept so the result can
        // be delivered back to the form.
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // picture(...) is given a path in the cache directory, a size of 40 by 30 and one ARGB
        // colour, and returns the file.
        File photo = picture(new File(app.getCacheDir(), "photo.png"), 40, 30, 0xFF3366CC);
        // Delivers RESULT_OK with the file's Uri as data, as a gallery pick returns it.
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A 删除 control appears once the picture is attached, so its presence marks the picture as
        // loaded.
        await(() -> find(screen(form), "删除") != null);
        shot(screen(form), "19_picture_homework");

        tap(screen(form), "发布");
        SchoolServer.Request publish = request("teacher/hw/custom/publish/v2");
        // coverImgNames carries the name from the encode reply, not the local file path.
        assertEquals("[\"hw/7/abc123.jpg\"]", String.valueOf(publish.params.get("coverImgNames")));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        assertEquals("录制短片", publish.params.get("title"));
        assertUploaded(photo.getPath());
        assertEquals("hw/7/abc123.jpg", oss.uploads().get(0).key);
        // The content sent for authorization holds the bucket and name as
        // /school-hw/hw/7/abc123.jpg, the same object the upload key names.
        assertTrue(String.valueOf(request("teacher/oss/authority").params.get("content")).contains("/school-hw/hw/7/abc123.jpg"));
    }

}
