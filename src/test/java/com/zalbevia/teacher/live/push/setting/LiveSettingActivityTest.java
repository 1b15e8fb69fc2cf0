/*
 * Follows 我的直播's start button through the live setting form to liveroom/create and then to the
 * pusher screen. The form's confirm button is expected to turn selected only after a title, a tag,
 * a class under a scope and a cover have all been given, and the create request is checked to
 * carry each of them. The pusher is then expected to sign in to chat with the identifier from
 * chatroom/login/info.
 */
package com.zalbevia.teacher.live.push.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import backend.SchoolServer;

import com.tencent.imsdk.TIMManager;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Shadows;

public class LiveSettingActivityTest extends AppTestCase {

    /**
     * From 我的直播's start button: the setting form becomes confirmable only with a title, a tag, a
     * scope with a class and a cover; liveroom/create carries them and the pusher signs in to chat.
     */
    @Test
    public void settingCreatesTheRoomAndThePusherSignsInToChat() throws Exception {
        login();
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7,\"name\":\"王老师\"}}", TeacherInfoResponse.class));
        // Granting audio, storage, camera and Bluetooth up front lets the form and the pusher go
        // on without a permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH);
        // The cover URL is built on the stored BASE_URL, so the coverUrl that is sent can be
        // compared exactly.
        String base = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL");
        answer("teacher/liveroom/record/list", "{\"totalCount\":0,\"liverooms\":[]}");
        // precreate/info supplies the form's tags, its classes, the offered showTypes 8, 16 and
        // 20, and one default cover.
        answer("teacher/liveroom/precreate/info", "{\"showTypes\":[8,16,20],\"liveroomTags\":[{\"id\":1,\"name\":\"英语\"},{\"id\":2,\"name\":\"数学\"}],"
                + "\"classes\":[{\"id\":5,\"info\":\"一班\",\"studentCount\":30},{\"id\":6,\"info\":\"二班\",\"studentCount\":20}],"
                + "\"defaultCoverUrls\":[\"" + base + "covers/1.png\"]}");
        answer("teacher/liveroom/create", "{\"liveroom\":{\"id\":11,\"title\":\"Phonics live\",\"chatroomId\":\"room-11\",\"hostRtmpUrl\":\"rtmp://127.0.0.1/live/11\","
                + "\"teacher\":{\"id\":7,\"name\":\"王老师\"}}}");
        answer("teacher/chatroom/login/info", "{\"identifier\":\"t7\",\"userSig\":\"sig-7\"}");
        RecordManagerActivity records = start(RecordManagerActivity.class, new Intent(app, RecordManagerActivity.class));
        tap(records.findViewById(R.id.recordmanager_startlive));
        LiveSettingActivity setting = (LiveSettingActivity) next();
        request("teacher/liveroom/precreate/info");
        // Seeing the tag 英语 means the precreate reply has been applied.
        await(() -> find(screen(setting), "英语") != null);

        ((EditText) setting.findViewById(R.id.livesetting_title_edit)).setText("Phonics live");
        tap(screen(setting), "英语");
        tap(setting.findViewById(R.id.livesetting_selectScope_btn));
        tap(dialog(), "班级成员可看");
        tap(screen(setting), "一班（30人）");
        // Title, tag, scope and class are all set at this point, so the button staying unselected
        // shows that the cover is the missing condition.
        assertFalse("no cover yet", setting.findViewById(R.id.livesetting_confirmBtn).isSelected());
        tap(screen(setting), "直播封面");
        tap(dialog(), "选择默认封面");
        Activity covers = next();
        GridView grid = (GridView) covers.findViewById(R.id.gridView);
        await(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.default_cover_image));
        // Picking the default cover returns to the form; the wait ends once the button turns
        // selected.
        await(() -> setting.findViewById(R.id.livesetting_confirmBtn).isSelected());
        shot(screen(setting), "live_setting");

        tap(screen(setting), "开始直播");
        SchoolServer.Request create = request("teacher/liveroom/create");
        assertEquals("Phonics live", create.params.get("title"));
        // Tag 英语 has id 1 and 一班 has id 5, and both ids are sent as lists.
        assertEquals("[1]", String.valueOf(create.params.get("liveroomTagIds")));
        // showType is expected to be 8, the first of the offered types.
        assertEquals("8", String.valueOf(create.params.get("showType")));
        assertEquals("[5]", String.valueOf(create.params.get("classIds")));
        assertEquals(base + "covers/1.png", create.params.get("coverUrl"));
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity pusher = next();
        assertTrue(pusher instanceof LivePusherActivity);
        request("teacher/chatroom/login/info");
        // "t7" is the identifier from chatroom/login/info, so a chat login user matching it shows
        // that the sign-in finished.
        await(() -> "t7".equals(TIMManager.getInstance().getLoginUser()));
        assertEquals("t7", TIMManager.getInstance().getLoginUser());
        assertTrue(texts(screen(pusher)).contains("Phonics live"));
        shot(screen(pusher), "live_pusher");
    }
}
