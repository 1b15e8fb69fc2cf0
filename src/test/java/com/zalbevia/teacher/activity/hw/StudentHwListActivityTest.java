/*
 * Checks the self-practice submissions list and its statistics report. The list shows each
 * submission's type label, title, student and suggested score, and requests the to-judge tab with
 * status 2. The statistics screen lists every student of each class under a grade-and-class
 * heading. Its list pages on scroll: it asks for more only while fewer classes are shown than the
 * reply's totalCount. statRequests counts the stat requests made so far, so the test can see when
 * another page was asked for.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.StudentExHwStatActivity;
import com.zalbevia.view.pulllistview.PullListView;

import java.util.List;

import org.junit.Test;

public class StudentHwListActivityTest extends AppTestCase {

    @Test
    public void submissionsListShowsRowsAndStatisticsShowEveryStudentOfEachClass() throws Exception {
        login();
        // Two submissions: Li Lei's with a suggested score of 88, and Han Mei's with none.
        answer("teacher/student/hw/exercise/list", "{\"totalCount\":2,\"studentHwList\":["
                + "{\"id\":31,\"type\":1,\"status\":2,\"title\":\"Unit 1 reading\",\"suggestScore\":88,\"updateTime\":1700000100000,\"student\":{\"id\":3,\"name\":\"Li Lei\"}},"
                + "{\"id\":32,\"type\":4,\"status\":2,\"title\":\"Dub 2\",\"updateTime\":1700000200000,\"student\":{\"id\":4,\"name\":\"Han Mei\"}}]}");
        // totalCount 2 matches the two classes sent. That equality is what stops the list from
        // asking for more.
        answer("teacher/student/hw/exercise/stat", "{\"totalCount\":2,\"clazzList\":["
                + "{\"id\":5,\"info\":\"1班\",\"grade\":{\"info\":\"三年级\"},\"studentStats\":["
                + "{\"id\":3,\"name\":\"Li Lei\",\"exerciseSubmitCount\":4},{\"id\":4,\"name\":\"Han Mei\",\"exerciseSubmitCount\":2},"
                + "{\"id\":5,\"name\":\"Lucy\",\"exerciseSubmitCount\":1}]},"
                + "{\"id\":6,\"info\":\"2班\",\"grade\":{\"info\":\"三年级\"},\"studentStats\":[{\"id\":8,\"name\":\"Jim\",\"exerciseSubmitCount\":0}]}]}");

        // What the practice tab's self-practice entry starts (StudentHwListActivity.start).
        StudentHwListActivity list = start(StudentHwListActivity.class, new Intent(app, StudentHwListActivity.class));
        await(() -> texts(screen(list)).contains("Han Mei"));
        List<String> shown = texts(screen(list));
        // A row's title is its type's label joined to the title by a full-width colon. Type 1
        // shows as 听读练习.
        assertTrue(shown.toString(), shown.contains("听读练习：Unit 1 reading"));
        assertTrue(shown.toString(), shown.contains("Li Lei"));
        assertTrue(shown.toString(), shown.contains("88"));
        assertTrue(shown.toString(), shown.contains("视频配音：Dub 2"));
        // The to-judge tab asks for status 2, the judged tab beside it for status 3.
        request("teacher/student/hw/exercise/list");
        // Some list request must have asked for status 2. Other tabs' requests are allowed, so
        // only one match is needed.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.path.equals("teacher/student/hw/exercise/list")
                && "2".equals(String.valueOf(r.params.get("status")))));
        shot(screen(list), "student_hw_list");

        tap(screen(list), "统计报告");
        Activity stat = next();
        assertTrue(stat instanceof StudentExHwStatActivity);
        await(() -> texts(screen(stat)).contains("Jim"));
        shown = texts(screen(stat));
        // A class heading joins the grade's info and the class's info, with no space.
        assertTrue(shown.toString(), shown.contains("三年级1班"));
        assertTrue(shown.toString(), shown.contains("三年级2班"));
        for (String name : new String[] {"Li Lei", "Han Mei", "Lucy", "Jim"}) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        shot(screen(stat), "student_hw_stat");

        // Both classes are shown, so a scroll to the end asks for no more.
        PullListView rows = first(screen(stat), PullListView.class);
        // Calls the scroll listener as an idle scroll would. This is how the list checks whether
        // it reached the end and needs more.
        rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, statRequests());
        // A pull brings a first page with more classes behind it; the next scroll to the end asks for them.
        answer("teacher/student/hw/exercise/stat", "{\"totalCount\":7,\"clazzList\":[{\"id\":6,\"info\":\"2班\",\"grade\":{\"info\":\"三年级\"},\"studentStats\":[]}]}");
        rows.startRefresh();
        // Waits for both the refresh request and the old first class to leave the screen. The
        // later scroll must see only the new page.
        await(() -> statRequests() == 2 && !texts(screen(stat)).contains("三年级1班"));
        rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> statRequests() == 3);
        assertEquals(3, statRequests());
    }

    /**
     * Counts every recorded request to the stat path, including the first page and each refresh.
     */
    private long statRequests() {
        return server.requests().stream().filter(r -> r.path.equals("teacher/student/hw/exercise/stat")).count();
    }
}
