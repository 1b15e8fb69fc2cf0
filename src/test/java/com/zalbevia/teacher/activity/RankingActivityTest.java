/*
 * Opens the ranking screen and checks its first request and what it shows. It then switches the
 * scope to class and the period to month, checking that each switch sends a new
 * teacher/student/ranking/list request with the changed parameter. rankings() keeps every ranking
 * request in order, and the counts taken before each tap limit the checks to requests made after
 * that tap. One answer serves every ranking request.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Shadows;

public class RankingActivityTest extends AppTestCase {

    private List<SchoolServer.Request> rankings() {
        return server.requests().stream().filter(r -> r.path.equals("teacher/student/ranking/list")).collect(Collectors.toList());
    }

    @Test
    public void listsRankedStudentsAndAsksAgainForClassScopeAndPeriod() throws Exception {
        login();
        answer("teacher/student/ranking/list", "{\"classCount\":1,\"rankingLists\":[{\"title\":\"三年级一班\",\"studentList\":["
                + "{\"id\":501,\"name\":\"李雷\",\"score\":95},{\"id\":502,\"name\":\"韩梅梅\",\"score\":80}]}]}");
        // The intent of RankingActivity.start, which the classes tab's 排行榜 entry calls.
        RankingActivity ranking = start(RankingActivity.class, new Intent(app, RankingActivity.class));
        await(() -> find(screen(ranking), "韩梅梅") != null);
        shot(screen(ranking), "ranking");
        List<String> shown = texts(screen(ranking));
        assertTrue(shown.toString(), shown.containsAll(List.of("学校", "班级", "周榜", "星榜", "三年级一班", "李雷", "韩梅梅")));
        // The star tab (order 1) of the school (scope 2) this week (period 1), unpaged; score 95 shows 4 stars.
        SchoolServer.Request school = request("teacher/student/ranking/list");
        assertEquals("2", String.valueOf(school.params.get("scope")));
        assertEquals("1", String.valueOf(school.params.get("period")));
        assertEquals(null, school.params.get("classPageNumber"));
        assertTrue(shown.toString(), shown.contains("4"));

        // Requests already made are skipped, so only a request caused by the tap can match scope
        // 1.
        int before = rankings().size();
        tap(screen(ranking), "班级");
        await(() -> rankings().stream().skip(before).anyMatch(r -> "1".equals(String.valueOf(r.params.get("scope")))));
        SchoolServer.Request clazz = rankings().stream().skip(before).filter(r -> "1".equals(String.valueOf(r.params.get("scope")))).findFirst().get();
        assertEquals("1", String.valueOf(clazz.params.get("classPageNumber")));
        // Class scope is paged, page 1 with 5 classes per page, while the school-scope request had
        // no class page number.
        assertEquals("5", String.valueOf(clazz.params.get("classPageSize")));
        // The 班级 choice is the right header indicator, and it must now be selected.
        assertTrue(ranking.findViewById(com.zalbevia.teacher.R.id.header_indicator_right).isSelected());

        int shownBefore = rankings().size();
        tap(screen(ranking), "周榜");
        // The 周榜 tap opens a popup window, so the 月榜 choice is looked up in that window's content
        // rather than in the activity's screen.
        View popup = Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        tap(popup, "月榜");
        await(() -> rankings().stream().skip(shownBefore).anyMatch(r -> "2".equals(String.valueOf(r.params.get("period")))));
        assertTrue(rankings().toString(), rankings().stream().skip(shownBefore).anyMatch(r -> "2".equals(String.valueOf(r.params.get("period")))));
        // After the choice, the right header text shows the chosen period.
        assertEquals("月榜", ranking.rightText.getText().toString());
    }
}
