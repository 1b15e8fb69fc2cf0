/*
 * Drives the teacher's live-class path from the classroom list into the classroom and through a
 * quiz, with the JSON for each server path registered before any screen starts. After each screen
 * appears, the test checks the request that screen sent, in the order the app sends them: list,
 * then detail and login info, then the classroom's config map, then quiz create and quiz detail.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import backend.SchoolServer;

import com.tencent.imsdk.TIMManager;
import com.zalbevia.teacher.AppTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class TICClassMainLandScopeActivityTest extends AppTestCase {

    /**
     * A running class in my live classes opens the classroom with a tile for the teacher and each
     * student; 互动 → 答题 with B chosen sends ic/quiz/create and shows the class's answers.
     */
    @Test
    public void classroomOpensWithItsStudentsAndAQuizSendsTheChosenAnswer() throws Exception {
        login();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH);
        // One classroom record serves both the list and the detail answers, so the title tapped in
        // the list and the id 4 checked later come from the same room. The two students have
        // different status values (2 and 1), yet both are expected on screen.
        String room = "{\"id\":4,\"title\":\"Unit 2 live\",\"status\":2,\"teacher\":{\"identifier\":\"t7\",\"name\":\"王老师\",\"status\":2},"
                + "\"students\":[{\"identifier\":\"s1\",\"name\":\"李雷\",\"status\":2},{\"identifier\":\"s2\",\"name\":\"韩梅梅\",\"status\":1}],"
                + "\"config\":{\"videoVisibleLevel\":1}}";
        answer("interact_class_service/teacher/classroom/list", "{\"classroomList\":[" + room + "]}");
        answer("interact_class_service/teacher/classroom/detail", "{\"classroom\":" + room + "}");
        answer("interact_class_service/teacher/classroom/login/info", "{\"identifier\":\"t7\",\"userSig\":\"sig-7\"}");
        answer("interact_class_service/teacher/classroom/config/map", "{}");
        answer("interact_class_service/teacher/quiz/create", "{\"id\":77}");
        answer("interact_class_service/teacher/quiz/detail", "{\"quiz\":{\"id\":77,\"type\":1,\"answers\":["
                + "{\"imUser\":{\"identifier\":\"s1\"},\"answer\":{\"solutions\":[\"B\"]}}]}}");
        LiveClassRoomListActivity list = start(LiveClassRoomListActivity.class, new Intent(app, LiveClassRoomListActivity.class));
        await(() -> find(screen(list), "Unit 2 live") != null);

        tap(screen(list), "Unit 2 live");
        assertEquals("4", String.valueOf(request("interact_class_service/teacher/classroom/detail").params.get("id")));
        request("interact_class_service/teacher/classroom/login/info");
        // The list screen starts the classroom as a new activity; the test waits for its intent
        // before next() takes it.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        TICClassMainLandScopeActivity classroom = (TICClassMainLandScopeActivity) next();
        request("interact_class_service/teacher/classroom/config/map");
        // classStarted marks that joining has finished; only after that is the IM login user
        // compared with t7, the identifier from the login info answer.
        await(() -> classroom.classStarted);
        assertEquals("t7", TIMManager.getInstance().getLoginUser());
        List<String> shown = texts(screen(classroom));
        assertTrue(shown.toString(), shown.contains("王老师") && shown.contains("李雷") && shown.contains("韩梅梅"));
        shot(screen(classroom), "live_classroom");

        tap(screen(classroom), "互动");
        PopupWindow menu = Shadows.shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView(), "答题");
        await(() -> false);
        tapRow(dialog(), "B");
        tap(dialog(), "开始答题");
        SchoolServer.Request quiz = request("interact_class_service/teacher/quiz/create");
        // The dialog offers the four options A to D. Choosing the B row gives solutions ["B"], and
        // classroomId 4 ties the quiz to the room picked from the list.
        assertEquals("[\"A\",\"B\",\"C\",\"D\"]", String.valueOf(quiz.params.get("options")));
        assertEquals("[\"B\"]", String.valueOf(quiz.params.get("solutions")));
        assertEquals("4", String.valueOf(quiz.params.get("classroomId")));
        assertEquals("77", String.valueOf(request("interact_class_service/teacher/quiz/detail").params.get("id")));
        // The quiz detail answer holds one answer, s1's ["B"], which matches the chosen solution,
        // so the statistics dialog is expected to show 100%.
        await(() -> find(dialog(), "100%") != null);
        Dialog statistics = ShadowDialog.getLatestDialog();
        shot(statistics.getWindow().getDecorView(), "live_class_quiz");
    }
}
