/*
 * Creates a live class from the class list's 新建. A first 创建 with no students must send nothing;
 * then a student is picked by class, and the create request is checked for its title, students,
 * cover and length. The time and length dialogs are accepted as offered, so the length asserted is
 * the form's default.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.util.StorageUtils;


import org.junit.Test;

public class LiveClassCreateActivityTest extends AppTestCase {

    /**
     * 新建 in my live classes: with cover, title, time and length but no student the class is not
     * created; students come by class from the picker, and ic/classroom/create carries the one chosen.
     */
    @Test
    public void newClassWithAChosenStudentIsCreated() throws Exception {
        login();
        String base = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL");
        answer("interact_class_service/teacher/classroom/list", "{\"classroomList\":[]}");
        answer("interact_class_service/teacher/classroom/default/info", "{\"defaultCoverUrls\":[\"" + base + "covers/1.png\"]}");
        answer("teacher/class/brief/list", "{\"clazzList\":[{\"id\":5,\"info\":\"一班\"},{\"id\":6,\"info\":\"二班\"}]}");
        answer("teacher/class/student/list", "{\"studentList\":[{\"id\":31,\"name\":\"李雷\"},{\"id\":32,\"name\":\"韩梅梅\"}]}");
        answer("interact_class_service/teacher/classroom/create", "{}");
        LiveClassRoomListActivity list = start(LiveClassRoomListActivity.class, new Intent(app, LiveClassRoomListActivity.class));
        // Waiting for the list request keeps 新建 from being tapped before the list screen has
        // loaded.
        await(() -> server.first("interact_class_service/teacher/classroom/list") != null);

        tap(screen(list), "新建");
        Activity create = next();
        request("interact_class_service/teacher/classroom/default/info");
        await(() -> find(screen(create), "创建") != null);
        tap(create.findViewById(R.id.live_cover_image_iv));
        tap(dialog(), "选择默认封面");
        Activity covers = next();
        GridView grid = (GridView) covers.findViewById(R.id.gridView);
        await(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.default_cover_image));
        ((EditText) create.findViewById(R.id.live_title_et)).setText("Unit 3 live");
        tap(create.findViewById(R.id.live_start_time_tv));
        // Accepting the start-time and length dialogs without changes keeps their defaults.
        tap(dialog(), "确定");
        tap(create.findViewById(R.id.live_class_duration_tv));
        tap(dialog(), "确定");
        tap(screen(create), "创建");
        // A wait that never succeeds gives a create request time to be sent before the test checks
        // that none was.
        await(() -> false);
        assertNull("created with no student", server.first("interact_class_service/teacher/classroom/create"));

        tap(screen(create), "选择学生 >");
        Activity picker = next();
        await(() -> find(screen(picker), "一班") != null);
        // tapRow taps the row holding 一班, which loads that class's students with classId 5.
        tapRow(screen(picker), "一班");
        assertEquals("5", String.valueOf(request("teacher/class/student/list").params.get("classId")));
        await(() -> find(screen(picker), "李雷") != null);
        tap(screen(picker), "李雷");
        // 已选1/9 shows that one student is chosen after tapping 李雷.
        assertNotNull(find(screen(picker), "已选1/9"));
        tap(screen(picker), "完成");
        await(() -> find(screen(create), "李雷") != null);
        shot(screen(create), "live_class_create");

        tap(screen(create), "创建");
        SchoolServer.Request created = request("interact_class_service/teacher/classroom/create");
        assertEquals("Unit 3 live", created.params.get("title"));
        // Only 李雷, id 31, is chosen, so studentIds is [31].
        assertEquals("[31]", String.valueOf(created.params.get("studentIds")));
        assertEquals(base + "covers/1.png", created.params.get("coverUrl"));
        // The expected gap between estimateStartTime and estimateStopTime is 25 * 60 * 1000 =
        // 1,500,000 ms, a default length of 25 minutes.
        assertEquals(25 * 60 * 1000L, Long.parseLong(String.valueOf(created.params.get("estimateStopTime")))
                - Long.parseLong(String.valueOf(created.params.get("estimateStartTime"))));
    }
}
