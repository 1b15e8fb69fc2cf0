/*
 * Follows a logged-in teacher from the class tab of TabActivity into one class and then into its
 * manage screen. Canned answers cover the teacher, the class list, the class info and the three
 * manage calls, and the needed permissions are granted up front. Each step waits for server data
 * to appear before tapping, and each request is checked by its parameters. On the manage screen
 * the test renames the class, adds a student by mobile and deletes a student after confirmation.
 * It expects the rename and add screens to finish and the new name to reach the manage screen.
 */
package com.zalbevia.teacher.activity.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

public class ClassManageActivityTest extends AppTestCase {

    /**
     * Two class students, each with scores, counts and a nested student. The nested student id,
     * not the class-student id, is what deletion sends.
     */
    private static final String CLASS = "{\"id\":31,\"info\":\"三年级一班\",\"invitationCode\":\"A31\",\"classStudents\":["
            + "{\"id\":901,\"avgScore\":88,\"finishedCount\":3,\"judgedCount\":2,\"goodCount\":1,\"student\":{\"id\":501,\"name\":\"李雷\",\"mobile\":\"13800001111\",\"credit\":12}},"
            + "{\"id\":902,\"avgScore\":75,\"finishedCount\":1,\"judgedCount\":1,\"goodCount\":0,\"student\":{\"id\":502,\"name\":\"韩梅梅\",\"mobile\":\"13800002222\",\"credit\":30}}]}";

    @Test
    public void classListOpensStudentsAndManageRenamesAddsAndDeletes() throws Exception {
        login();
        answer("teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"林老师\"}}");
        answer("teacher/class/list/v2", "{\"totalCount\":1,\"clazzList\":[{\"id\":31,\"info\":\"三年级一班\",\"studentCount\":2,\"invitationCode\":\"A31\"}]}");
        answer("teacher/class/info", "{\"teacherRemainingCredit\":500,\"clazz\":" + CLASS + "}");
        // The update answer returns the class under its new name, which is what the manage screen
        // is expected to show afterwards.
        answer("teacher/class/info/update", "{\"clazz\":{\"id\":31,\"info\":\"三年级二班\",\"invitationCode\":\"A31\"}}");
        answer("teacher/class/student/add", "{}");
        answer("teacher/class/student/delete", "{}");
        // No permission request in the way of the screens that the taps open.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        TabActivity tabs = start(TabActivity.class, new Intent(app, TabActivity.class));
        tap(tabs.findViewById(R.id.tab_btn_clazz));
        tap(screen(tabs), "三年级一班");
        Activity info = next();
        assertEquals(ClassInfoActivity.class, info.getClass());
        // Class info is fetched after the screen opens, so texts are read only once the second
        // student appears.
        await(() -> find(screen(info), "韩梅梅") != null);
        shot(screen(info), "class_info");
        List<String> shown = texts(screen(info));
        assertTrue(shown.toString(), shown.contains("李雷") && shown.contains("韩梅梅") && shown.contains("三年级一班"));
        assertEquals("31", String.valueOf(request("teacher/class/info").params.get("classId")));

        tap(screen(info), "班级管理");
        Activity manage = next();
        // Mobiles show with digits four to seven starred, so 13800002222 appears as 138****2222.
        // Seeing it proves the student list has loaded.
        await(() -> find(screen(manage), "138****2222") != null);
        shot(screen(manage), "class_manage");

        // Rename: the trimmed name goes out in the multipart body, and the new name comes back to the manage screen.
        tap(screen(manage), "班级名称");
        Activity rename = next();
        ((EditText) rename.findViewById(R.id.updateclassinfo_info)).setText("  三年级二班 ");
        tap(screen(rename), "保存");
        SchoolServer.Request update = request("teacher/class/info/update");
        assertEquals("三年级二班", String.valueOf(update.params.get("info")));
        assertEquals("31", String.valueOf(update.params.get("id")));
        await(rename::isFinishing);
        assertTrue(rename.isFinishing());
        await(() -> find(screen(manage), "三年级二班") != null);
        assertTrue(texts(screen(manage)).toString(), texts(screen(manage)).contains("三年级二班"));

        // Add: a wrong mobile is refused on the device; a right one goes to the class.
        tap(screen(manage), "添加学生");
        Activity add = next();
        EditText mobile = add.findViewById(R.id.studentadd_mobile_eidt);
        // Ten digits with a leading 2. The single add request counted below shows this attempt
        // sent nothing.
        mobile.setText("2380000111");
        tap(screen(add), "添加");
        // The second attempt is padded with spaces, yet the request carries the eleven digits
        // without them.
        mobile.setText(" 13800003333 ");
        tap(screen(add), "添加");
        SchoolServer.Request added = request("teacher/class/student/add");
        assertEquals("13800003333", String.valueOf(added.params.get("mobile")));
        assertEquals("31", String.valueOf(added.params.get("classId")));
        // Exactly one add request means only the valid mobile went out.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("teacher/class/student/add")).count());
        await(add::isFinishing);
        assertTrue(add.isFinishing());

        // Delete: only a confirmed delete is sent, for the tapped student of this class.
        tap(screen(manage), "删除");
        dialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();
        SchoolServer.Request deleted = request("teacher/class/student/delete");
        // The delete names the nested student id 501 rather than the class-student id 901 of the
        // same row.
        assertEquals("501", String.valueOf(deleted.params.get("studentId")));
        assertEquals("31", String.valueOf(deleted.params.get("classId")));
    }
}
