/*
 * Exercises the teacher's own material albums. One test lists the units of the material bank book
 * and creates a unit through the add screen. The other records a new topic inside an album through
 * the editor and preview screens, until it is saved and listed. Server replies are stubbed per
 * path, and ShadowAudioRecord feeds the microphone a generated tone, so recording and conversion
 * to an .aac file run for real. Checks rest on the labels shown, toasts, and the parameters of the
 * requests recorded by the test server.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.SchoolServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

public class MyAlbumListActivityTest extends AppTestCase {

    @Test
    public void listsAlbumsAndCreatesAUnitWithItsName() throws Exception {
        login();
        // The material bank answers with book 5 and its two lessons, so the create request below
        // must carry bookId 5.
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
        // No create request exists yet, so the empty name was stopped on the device.
        assertNull(server.first("teacher/book/lesson/create"));

        ((EditText) add.findViewById(R.id.album_name_et)).setText("Unit three");
        tap(screen(add), "保存");
        SchoolServer.Request create = request("teacher/book/lesson/create");
        assertEquals("5", String.valueOf(create.params.get("bookId")));
        assertEquals("Unit three", create.params.get("info"));
        // Saving a new unit sends a create and no update.
        assertNull(server.first("teacher/book/lesson/update"));
        await(add::isFinishing);
        assertTrue(add.isFinishing());
        // The list asks for the book again once the unit is saved.
        await(() -> server.requests().stream().filter(r -> r.path.equals("teacher/book/material_bank")).count() == 2);
        // Exactly two loads: the first one and one reload after saving.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("teacher/book/material_bank")).count());
    }

    @Test
    public void aTopicRecordedInAnAlbumIsSavedIntoItAndListed() throws Exception {
        login();
        // Audio, storage and camera permissions are granted up front for recording, saving and the
        // image dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        answer("teacher/book/material_bank", "{\"book\":{\"id\":5,\"info\":\"My book\",\"lessons\":[{\"id\":11,\"info\":\"Unit A Animals\"}]}}");
        // Page one of the album's topics holds only Cats, with totalCount 1.
        answer("teacher/book/lesson/topic/list", "{\"totalCount\":1,\"topicList\":[{\"id\":81,\"foreignTitle\":\"Cats\"}]}");
        answer("teacher/speech_recognizer/token", "{\"accessToken\":{\"token\":\"t1\"},\"appKey\":\"k1\"}");
        // Every upload gets the name lesson/7/f1 from this one reply, so the image and audio names
        // expected later are both lesson/7/f1.
        answer("teacher/oss/filename/encode", "{\"fileName\":\"lesson/7/f1\",\"bucketName\":\"school-hw\"}");
        answer("teacher/oss/authority", "{\"token\":\"OSS key7:c2lnbmVk\"}");
        answer("teacher/book/lesson/topic/create/batch", "{}");
        // The microphone: a 440 Hz tone, as fast as it is spoken.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // A running sample index kept across reads, so the sine wave continues where the last
            // buffer ended.
            int sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples, low byte first, and the i + 1 bound skips a
                // trailing odd byte. At 16000 samples a second, sample n is 8000 *
                // sin(2π·440·n/16000): sample 0 is 0, and values stay within ±8000.
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    buffer[i] = (byte) value;
                    buffer[i + 1] = (byte) (value >> 8);
                }
                try {
                    // Sleeps size / 32 ms. At 16000 two-byte samples a second the stream runs at
                    // 32000 bytes a second, or 32 bytes a millisecond, so a 3200-byte read takes
                    // 100 ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes.
                    return 0;
                }
                return size;
            }
        });

        MyAlbumListActivity list = start(MyAlbumListActivity.class, new Intent(app, MyAlbumListActivity.class));
        await(() -> find(screen(list), "Unit A Animals") != null);
        // Taps the row holding the label rather than the label itself.
        tap((View) find(screen(list), "Unit A Animals").getParent());
        AlbumDetailActivity album = (AlbumDetailActivity) next();
        await(() -> find(screen(album), "Cats") != null);
        tap(screen(album), "添加题目");
        EditCustomListenReadActivity editor = (EditCustomListenReadActivity) next();
        // The editor opened from 添加题目 is titled 新建素材.
        assertEquals("新建素材", ((TextView) editor.findViewById(R.id.header_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.topic_title_et)).setText("Dogs");
        tap(editor.findViewById(R.id.choose_topic_image_ll));
        tap(dialog(), "从相册中选择");
        File photo = picture(new File(app.getCacheDir(), "dog.png"), 160, 90, 0xFF8B5A2B);
        // Returns the dog image to the editor as the result of the picker it just started.
        Shadows.shadowOf(editor).receiveResult(Shadows.shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The teacher holds 长按录音 for a second, then lets go: the recording is converted.
        View record = editor.findViewById(R.id.recordView_recordBtn);
        long t = SystemClock.uptimeMillis();
        // Presses the record button at (1, 1) inside its bounds, and the release below reuses the
        // same downTime t.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Recording starts once the recognizer's token is in: the recording overlay shows.
        await(() -> editor.findViewById(R.id.recordview_time) != null);
        // One real second passes, during which the source above supplies about 32000 bytes of
        // tone.
        Thread.sleep(1000);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        // The editor's first topic holds one question, whose localAudioPath is filled in once
        // conversion ends.
        Question question = editor.topics.get(0).questions.get(0);
        await(() -> question.localAudioPath != null && !question.localAudioPath.isEmpty());
        // The path is the failure message; the file must end in .aac and be non-empty.
        assertTrue(question.localAudioPath, question.localAudioPath.endsWith(".aac") && new File(question.localAudioPath).length() > 0);
        ((EditText) editor.findViewById(R.id.audio_foreign_language_et)).setText("This is a dog.");
        shot(screen(editor), "16_album_new_topic");

        // 预览, then 保存 into the album, which lists its topics again from the first page.
        answer("teacher/book/lesson/topic/list", "{\"totalCount\":2,\"topicList\":[{\"id\":82,\"foreignTitle\":\"Dogs\"},{\"id\":81,\"foreignTitle\":\"Cats\"}]}");
        tap(screen(editor), "预览");
        Activity preview = next();
        tap(screen(preview), "保存");
        // topicList is sent as a JSON array string, so it is parsed back and its first entry is
        // checked.
        JSONObject topic = JSON.parseArray(String.valueOf(request("teacher/book/lesson/topic/create/batch").params.get("topicList"))).getJSONObject(0);
        assertEquals("Dogs", topic.get("foreignTitle"));
        // lessonId 11 is the album opened from the list.
        assertEquals(11, topic.getIntValue("lessonId"));
        assertEquals("lesson/7/f1", topic.get("imgName"));
        assertEquals("This is a dog.", topic.getJSONArray("questionList").getJSONObject(0).get("foreignText"));
        assertEquals("lesson/7/f1", topic.getJSONArray("questionList").getJSONObject(0).get("audioName"));
        // Both the picked image and the recorded audio must have been uploaded.
        assertUploaded(editor.topics.get(0).localImagePath, question.localAudioPath);
        await(() -> find(screen(album), "Dogs") != null);
        // The second topic/list request, the reload after saving, must ask for pageNumber 1.
        assertEquals("1", String.valueOf(server.requests().stream().filter(r -> r.path.equals("teacher/book/lesson/topic/list"))
                .skip(1).findFirst().get().params.get("pageNumber")));
        // Two seconds of main-looper time let the refresh header settle before the screenshot.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shot(screen(album), "16_album_with_new_topic");
    }
}
