/*
 * Drives the micro-lesson publish form and its content editor. The first test saves a text item
 * and picks a default cover from the teacher's info, then checks that publishing sends the title,
 * class ids, text and cover address. It also shows that saving empty content is refused. The
 * second test records a video, then fills the editor to its limit of twenty items with album
 * pictures, so that adding a video is refused. It deletes down to the clip and one picture, then
 * publishes. There, the cover, clip and picture are uploaded, and the lesson's contents name the
 * uploaded file for each item. The save and done buttons ignore a repeat tap for a time, so the
 * tests sleep past those windows.
 */
package com.zalbevia.teacher.activity.publishhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.SchoolServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.RecordActivity;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.live.push.setting.DefaultLiveCoverActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

import java.io.File;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class AddMicroLessonContentActivityTest extends AppTestCase {


    @Test
    public void savedTextIsPublishedAsTheMicroLessonAndEmptyContentIsRefused() throws Exception {
        login();
        // Built from the app's own BASE_URL setting and put in the teacher info as a default
        // cover. The default cover screen then lists it, and publishing sends this exact address.
        String cover = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL") + "covers/1.jpg";
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7},"
                + "\"microLessonCoverUrlList\":[\"" + cover + "\"]}", TeacherInfoResponse.class));
        // Camera permission is granted up front, so the form and recorder go on without a
        // permission prompt.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");
        answer("teacher/hw/micro_lesson/publish", "{}");

        // As the publish-kind screen's 微课 starts it.
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 4));
        // A class row shows the class info and its student count in brackets. The row is present
        // once the class list reply has been handled.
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
        // After a successful save the editor closes, and its text shows on the form.
        await(() -> find(screen(form), "Read the story aloud.") != null);

        // The cover: one of the server's default covers.
        tap(form.findViewById(R.id.microlesson_coverimgae_ll));
        tap(dialog(), "选择默认封面");
        Activity covers = next();
        assertTrue(covers instanceof DefaultLiveCoverActivity);
        await(() -> covers.findViewById(R.id.default_cover_image) != null);
        tap(covers.findViewById(R.id.default_cover_image));
        // Picking a default cover closes the cover screen straight away.
        assertTrue(covers.isFinishing());

        ((EditText) form.findViewById(R.id.header_mixpublish_titledit)).setText("Story time");
        tap(screen(form), "音频");
        tap(screen(form), "一班 (20人)");
        shot(screen(form), "15_micro_lesson_form");
        tap(screen(form), "发布");
        // A single tap of 发布 sends the publish request once a title, a class and the content are
        // set.
        SchoolServer.Request publish = request("teacher/hw/micro_lesson/publish");
        assertEquals("Story time", publish.params.get("title"));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        // The text and cover address are only checked as text within the parameters, wherever the
        // form puts them.
        assertTrue(publish.toString(), String.valueOf(publish.params).contains("Read the story aloud."));
        assertTrue(publish.toString(), String.valueOf(publish.params).contains(cover));
    }

    @Test
    public void recordedVideoJoinsTheLessonUpToTwentyItems() throws Exception {
        login();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 4));
        await(() -> find(screen(form), "一班 (20人)") != null);
        tap(screen(form), "添加微课内容");
        AddMicroLessonContentActivity content = (AddMicroLessonContentActivity) next();

        tap(screen(content), "添加视频");
        // The editor gives the recorder its video path. This is the path getDescAudioPath returns,
        // and the path must be gone once the clip is taken into the lesson.
        String videoPath = HomeworkManager.getInstance(app).getDescAudioPath();
        assertEquals(videoPath, Shadows.shadowOf(app).peekNextStartedActivity().getStringExtra("INTENT_VIDEO_PATH"));
        Activity record = next();
        assertTrue(record instanceof RecordActivity);
        // The display makes the camera's surface.
        SurfaceView surface = (SurfaceView) record.findViewById(R.id.recordvideo_surface);
        // Each registered surface callback is told the surface exists, so the recorder can start
        // on it.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        TextView recordButton = (TextView) record.findViewById(R.id.recordvideo_recordbtn);
        tap(recordButton);
        // A selected record button marks recording as under way.
        assertTrue(recordButton.isSelected());
        shot(screen(record), "15_record_video_recording");
        // What the recorder leaves: a 4 s clip at the screen's temp file, which the player reads as such.
        String clip = GlobalSettings.getHwUploadDirOnDownloads() + "teacher_temp_record_video.mp4";
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=4:size=320x240:rate=15", "-pix_fmt", "yuv420p", clip).inheritIO().start().waitFor());
        // The player reports 4000 ms for the clip and for its .temp.mp4 name.
        for (String path : new String[]{clip, clip + ".temp.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        Thread.sleep(600);
        tap(recordButton);
        // Noted just after stopping, so the wait below runs until 3.1 s after this moment.
        long stopped = System.currentTimeMillis();
        View done = record.findViewById(R.id.header_right_text_btn);
        await(done::isShown);
        // After stopping, the button reads 重录 and is no longer selected, and the done button is
        // shown.
        assertEquals("重录", recordButton.getText().toString());
        assertFalse(recordButton.isSelected());
        shot(screen(record), "15_record_video_recorded");
        // 完成 ignores taps within three seconds of the last one.
        Thread.sleep(Math.max(0, stopped + 3100 - System.currentTimeMillis()));
        tap(done);
        assertTrue(record.isFinishing());
        // Runs queued main-looper work so the clip is in the editor's list before it is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        MicroLessonContent video = content.contentView.getWeiKeContentDataList().get(0);
        // The clip is stored locally as content type 3. The publish request later sends it as type
        // 4.
        assertEquals(3, video.contentType);
        assertTrue(new File(video.filePath).length() > 0);
        assertFalse(new File(videoPath).exists());
        shot(screen(content), "15_micro_lesson_video");

        // Nineteen pictures from the album make twenty items; the video button then opens nothing.
        File photo = picture(new File(app.getCacheDir(), "photo.png"), 40, 30, 0xFF3366CC);
        for (int i = 0; i < 19; i++) {
            tap(screen(content), "添加图片");
            tap(dialog(), "从相册中选择");
            // Each pick returns the same picture file as the result of the album request the
            // editor just started.
            Shadows.shadowOf(content).receiveResult(Shadows.shadowOf(content).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // One clip plus nineteen pictures is twenty, the limit the toast names.
        assertEquals(20, content.contentView.getWeiKeContentDataList().size());
        // Clears earlier starts, so the null check below sees only what the last tap started.
        Shadows.shadowOf(app).clearNextStartedActivities();
        tap(screen(content), "添加视频");
        assertEquals("最多添加20个素材", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());

        // Back to the clip and one picture, which are saved to the form.
        while (content.contentView.getChildCount() > 2) {
            tap(find(content.contentView.getChildAt(1), "删除"));
        }
        // Waits out the save button's two-second window for ignored taps.
        Thread.sleep(2100);
        tap(screen(content), "保存");
        await(content::isFinishing);
        MixPublishActivity publishForm = (MixPublishActivity) form;
        assertEquals(2, publishForm.microlessonItems.size());
        assertEquals(video.filePath, publishForm.microlessonItems.get(0).filePath);

        // A cover from the album, a title, the class, then 发布: the three files go up and the lesson names them.
        answer("teacher/oss/filename/encode", "{\"fileName\":\"hw/7/m1\",\"bucketName\":\"school-hw\"}");
        answer("teacher/oss/authority", "{\"token\":\"OSS key7:c2lnbmVk\"}");
        answer("teacher/hw/micro_lesson/publish", "{}");
        // Teacher info now holds only the id and no default covers, so the cover is picked from
        // the album.
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7}}", TeacherInfoResponse.class));
        tap(form.findViewById(R.id.microlesson_coverimgae_ll));
        tap(dialog(), "从相册中选择");
        File cover = picture(new File(app.getCacheDir(), "cover.png"), 64, 48, 0xFFCC6633);
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        ((EditText) form.findViewById(R.id.header_mixpublish_titledit)).setText("Animals");
        tap(screen(form), "音频");
        shot(screen(form), "15_micro_lesson_form_video");
        // The class list is further down.
        android.support.v7.widget.RecyclerView list = form.findViewById(R.id.mixpublish_classrecyclerview);
        // The class row sits below the content and may not be bound until the list scrolls to its
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(screen(form), "一班 (20人)");
        tap(screen(form), "发布");
        JSONArray sent = JSON.parseObject(String.valueOf(request("teacher/hw/micro_lesson/publish").params.get("topicContents")))
                .getJSONArray("contents");
        // The publish contents keep the editor's order, video then picture, and the whole array is
        // compared as parsed JSON.
        assertEquals(JSON.parseArray("[{\"type\":4,\"videoUrl\":\"hw/7/m1\"},{\"type\":2,\"imageUrl\":\"hw/7/m1\"}]"), sent);
        // The upload check names the cover, the clip and the remaining picture as the files sent.
        assertUploaded(publishForm.localCoverPath, video.filePath, publishForm.microlessonItems.get(1).filePath);
    }
}
