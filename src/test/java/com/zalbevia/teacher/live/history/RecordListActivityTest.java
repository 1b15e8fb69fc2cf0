/*
 * Opens 直播记录 from the record manager and checks that both logged sessions are listed, then opens
 * one session and the student list of one of its audience classes. A single session string feeds
 * both the list reply and the detail reply, so the detail shows the same title, watch count and
 * classes as the list.
 */
package com.zalbevia.teacher.live.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import java.util.List;

import org.junit.Test;

public class RecordListActivityTest extends AppTestCase {

    /** 直播记录 lists liveroom/log/list, also a session left with no class; a session opens its detail with the audience of its classes. */
    @Test
    public void historyListsSessionsAndOpensOne() throws Exception {
        login();
        // Stores a teacher with id 7 before any screen opens.
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7,\"name\":\"王老师\"}}", TeacherInfoResponse.class));
        // The session lasts endTime − startTime = 3,600,000 ms, which is one hour.
        String session = "\"liveroomId\":4,\"title\":\"Grammar live\",\"showType\":8,\"startTime\":1700000000000,\"endTime\":1700003600000,"
                + "\"liveWatchCount\":12,\"authClasses\":[{\"id\":5,\"info\":\"一班\"}],\"tags\":[{\"id\":1,\"name\":\"英语\"}]";
        answer("teacher/liveroom/record/list", "{\"totalCount\":0,\"liverooms\":[]}");
        // The second log, Open class, has empty authClasses and tags; it is the session left with
        // no class.
        answer("teacher/liveroom/log/list", "{\"totalCount\":2,\"liveroomLogs\":[{" + session + "},{\"liveroomId\":6,\"title\":\"Open class\","
                + "\"showType\":8,\"startTime\":1700100000000,\"endTime\":1700103600000,\"authClasses\":[],\"tags\":[]}]}");
        answer("teacher/liveroom/log/detail", "{\"liveroomLog\":{" + session + ",\"audienceClasses\":[{\"id\":5,\"info\":\"一班\","
                + "\"activeStudentCount\":1,\"totalStudentCount\":2}]}}");
        answer("teacher/liveroom/log/audience/class/student", "{\"studentList\":[{\"id\":31,\"name\":\"李雷\",\"isActive\":true},"
                + "{\"id\":32,\"name\":\"韩梅梅\",\"isActive\":false}]}");
        RecordManagerActivity records = start(RecordManagerActivity.class, new Intent(app, RecordManagerActivity.class));

        tap(screen(records), "直播记录");
        Activity history = next();
        request("teacher/liveroom/log/list");
        await(() -> find(screen(history), "Open class") != null);
        // The screen's texts serve as the failure message, so a miss shows what was actually
        // listed.
        assertTrue(texts(screen(history)).toString(), texts(screen(history)).contains("Open class"));
        tap(screen(history), "Grammar live");
        Activity detail = next();
        assertEquals("4", String.valueOf(request("teacher/liveroom/log/detail").params.get("id")));
        // （1/2） is built from class 5's activeStudentCount of 1 and totalStudentCount of 2.
        tap(screen(detail), "（1/2）");
        assertEquals("5", String.valueOf(request("teacher/liveroom/log/audience/class/student").params.get("classId")));
        await(() -> find(screen(detail), "韩梅梅") != null);
        List<String> shown = texts(screen(detail));
        // 观看人次：12 comes from liveWatchCount, and 权限：一班 comes from authClasses.
        assertTrue(shown.toString(), shown.contains("观看人次：12") && shown.contains("权限：一班"));
        // The active 李雷 comes before the 未观看 ("not watched") label, and that label comes before
        // the inactive 韩梅梅.
        assertTrue(shown.toString(), shown.indexOf("李雷") < shown.indexOf("未观看") && shown.indexOf("未观看") < shown.indexOf("韩梅梅"));
        shot(screen(detail), "live_history_detail");
    }
}
