/*
 * Walks the event screens against canned answers whose times are built around the current clock.
 * The first test opens a daily event from EventListActivity into its steps. There a task not yet
 * released opens nothing while a released one opens its classes, and a class with no students
 * opens nothing while one with students opens its student list. The second test opens a
 * competition whose ranking is requested with sortBy 1, and with sortBy 2 after the newest-works
 * tab. It checks that this tab lays works out two to a row. Each screen is reached by tapping a
 * text and taking the next started activity.
 */
package com.zalbevia.teacher.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;

import java.util.List;

import org.junit.Test;

public class EventListActivityTest extends AppTestCase {

    /**
     * One day in milliseconds, used to place event and task times relative to now.
     */
    private static final long DAY = 86400000L;

    @Test
    public void eventOpensItsDaysAndTaskClassOpensItsStudents() throws Exception {
        login();
        // All times are relative to the real clock, so the event started a day ago and ends in
        // five days on whatever day the test runs.
        long now = System.currentTimeMillis();
        // currentStepIndex 2 is what the list shows as 第 2 天.
        answer("teacher/event/list", "{\"totalCount\":1,\"events\":[{\"id\":41,\"title\":\"阅读打卡\",\"ruleType\":1,\"status\":4,"
                + "\"currentStepIndex\":2,\"startTime\":" + (now - DAY) + ",\"endTime\":" + (now + 5 * DAY) + "}]}");
        // Three steps with one task each: the first ended now, the second runs from now for a day,
        // and the third starts a day from now. With their statuses, the detail labels them 已截止,
        // 进行中 and 等待发布.
        answer("teacher/event/detail", "{\"event\":{\"id\":41,\"title\":\"阅读打卡\",\"ruleType\":1,\"status\":4,\"steps\":["
                + "{\"id\":1,\"idx\":1,\"taskList\":[{\"id\":71,\"stepId\":1,\"title\":\"第一课\",\"status\":5,\"startTime\":" + (now - DAY) + ",\"endTime\":" + now + "}]},"
                + "{\"id\":2,\"idx\":2,\"taskList\":[{\"id\":72,\"stepId\":2,\"title\":\"第二课\",\"status\":4,\"startTime\":" + now + ",\"endTime\":" + (now + DAY) + "}]},"
                + "{\"id\":3,\"idx\":3,\"taskList\":[{\"id\":73,\"stepId\":3,\"title\":\"第三课\",\"status\":3,\"startTime\":" + (now + DAY) + ",\"endTime\":" + (now + 2 * DAY) + "}]}]}}");
        // The task detail supplies the homework text 朗读第二课 that the task screen shows.
        answer("teacher/event/task/detail", "{\"task\":{\"id\":72,\"title\":\"第二课\",\"startTime\":" + now + ",\"endTime\":" + (now + DAY)
                + ",\"finishConfig\":{\"typeStr\":\"朗读\",\"homework\":{\"info\":\"朗读第二课\",\"type\":4}}}}");
        // The second class reports zero students, which is the case that must open nothing when
        // tapped.
        answer("teacher/event/task/class/list", "{\"totalCount\":2,\"classList\":["
                + "{\"id\":31,\"info\":\"三年级一班\",\"taskTotalStudentCount\":2,\"taskFinishedStudentCount\":1,\"taskAverageScore\":87.9},"
                + "{\"id\":32,\"info\":\"三年级二班\",\"taskTotalStudentCount\":0}]}");
        // The first student has a judged homework scoring 9 of 10, while the second has only the
        // task. The screen marks them 已打卡 and 未打卡.
        answer("teacher/event/task/class/student/list", "{\"totalCount\":2,\"students\":["
                + "{\"id\":501,\"name\":\"李雷\",\"task\":{\"id\":72,\"status\":4,\"studentTaskStatus\":3,\"relatedWork\":{\"studentHomework\":"
                + "{\"id\":801,\"status\":3,\"score\":9,\"fullScore\":10,\"finishTime\":" + now + "}}}},"
                + "{\"id\":502,\"name\":\"韩梅梅\",\"task\":{\"id\":72,\"status\":4}}]}");

        // The intent of EventListActivity.start, which the practice tab's events entry calls.
        EventListActivity events = start(EventListActivity.class, new Intent(app, EventListActivity.class));
        await(() -> find(screen(events), "阅读打卡") != null);
        assertTrue(texts(screen(events)).toString(), texts(screen(events)).contains("第 2 天"));
        tap(screen(events), "阅读打卡");
        Activity detail = next();
        assertEquals(EventDetailActivity.class, detail.getClass());
        await(() -> find(screen(detail), "第三课") != null);
        shot(screen(detail), "event_detail");
        assertEquals("41", String.valueOf(request("teacher/event/detail").params.get("id")));
        List<String> shown = texts(screen(detail));
        assertTrue(shown.toString(), shown.containsAll(List.of("Day 1", "第一课", "已截止", "Day 2", "第二课", "进行中", "Day 3", "第三课", "等待发布")));

        // A task not yet released opens nothing; a released one opens its classes.
        tap(screen(detail), "第三课");
        tap(screen(detail), "第二课");
        Activity task = next();
        assertEquals(TaskDetailActivity.class, task.getClass());
        await(() -> find(screen(task), "三年级二班") != null);
        shot(screen(task), "event_task_classes");
        shown = texts(screen(task));
        // The average 87.9 shows as 平均分：87, so it is truncated rather than rounded. 1/2 is
        // finished over total students.
        assertTrue(shown.toString(), shown.containsAll(List.of("Day2任务详情", "朗读第二课", "三年级一班", "完成打卡：1/2", "平均分：87")));
        SchoolServer.Request classes = request("teacher/event/task/class/list");
        // The task's classes are requested by task id 72, starting at the first page.
        assertEquals("72", String.valueOf(classes.params.get("id")));
        assertEquals("1", String.valueOf(classes.params.get("pageNumber")));

        // A class with no students opens nothing; one with students opens them.
        tap(screen(task), "三年级二班");
        tap(screen(task), "三年级一班");
        // next() must yield the student list of the class with students. Any start caused by the
        // empty-class tap would be taken here instead.
        Activity students = next();
        assertEquals(TaskStudentListActivity.class, students.getClass());
        await(() -> find(screen(students), "韩梅梅") != null);
        shot(screen(students), "event_task_students");
        SchoolServer.Request list = request("teacher/event/task/class/student/list");
        // The student list is requested by both the class id and the task id.
        assertEquals("31", String.valueOf(list.params.get("classId")));
        assertEquals("72", String.valueOf(list.params.get("taskId")));
        shown = texts(screen(students));
        assertTrue(shown.toString(), shown.containsAll(List.of("李雷", "已打卡", "老师评分", "9", "韩梅梅", "未打卡", "一键督促", "批改练习")));
    }

    @Test
    public void competitionOpensItsWorkRanking() throws Exception {
        login();
        long now = System.currentTimeMillis();
        answer("teacher/event/list", "{\"totalCount\":1,\"events\":[{\"id\":42,\"title\":\"配音大赛\",\"ruleType\":2,\"status\":4,"
                + "\"startTime\":" + (now - DAY) + ",\"endTime\":" + (now + 5 * DAY) + "}]}");
        answer("teacher/event/detail", "{\"event\":{\"id\":42,\"title\":\"配音大赛\",\"ruleType\":2,\"status\":4,\"ruleTypeStr\":\"点赞排名\","
                + "\"studentTaskFinishedCount\":2,\"startTime\":" + (now - DAY) + ",\"endTime\":" + (now + 5 * DAY)
                + ",\"formConfig\":{\"formCompetitionConfig\":{\"taskFinishCount\":3}}}}");
        // Two works with 12 and 8 likes, the numbers the ranking is expected to show.
        answer("teacher/event/rank", "{\"totalCount\":2,\"studentTaskList\":[{\"studentHwId\":1,\"likeCount\":12,\"student\":{\"id\":501,\"name\":\"李雷\"}},"
                + "{\"studentHwId\":2,\"likeCount\":8,\"student\":{\"id\":502,\"name\":\"韩梅梅\"}}]}");

        EventListActivity events = start(EventListActivity.class, new Intent(app, EventListActivity.class));
        tap(screen(events), "配音大赛");
        Activity competition = next();
        assertEquals(EventCompetitionDetailActivity.class, competition.getClass());
        await(() -> find(screen(competition), "韩梅梅") != null);
        shot(screen(competition), "event_competition");
        SchoolServer.Request rank = request("teacher/event/rank");
        assertEquals("42", String.valueOf(rank.params.get("id")));
        // The ranking opens with sortBy 1. The newest-works tab later sends sortBy 2.
        assertEquals("1", String.valueOf(rank.params.get("sortBy")));
        List<String> shown = texts(screen(competition));
        // 参赛者可上传3个作品 reflects taskFinishCount 3 from the competition config.
        assertTrue(shown.toString(), shown.containsAll(List.of("配音大赛", "参赛者可上传3个作品", "排行榜", "最新作品", "李雷", "12", "韩梅梅", "8")));

        // The newest works: asked sorted by time, two cards a row below the whole-width header.
        tap(screen(competition), "最新作品");
        // The layout settles only after the second rank answer, so the geometry is polled until it
        // holds.
        await(() -> twoWorksARowBelowTheTabs(screen(competition)));
        shot(screen(competition), "event_competition_newest");
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("teacher/event/rank") && "2".equals(String.valueOf(r.params.get("sortBy")))));
        assertTrue(twoWorksARowBelowTheTabs(screen(competition)));
    }

    /**
     * Reads the window positions of the tab and of both names. The first name must sit below the
     * tab, level with the second and to its left, and the result is false while either name is
     * missing.
     */
    private static boolean twoWorksARowBelowTheTabs(View root) {
        if (find(root, "李雷") == null || find(root, "韩梅梅") == null) {
            return false;
        }
        int[] tab = new int[2];
        int[] first = new int[2];
        int[] second = new int[2];
        find(root, "最新作品").getLocationInWindow(tab);
        find(root, "李雷").getLocationInWindow(first);
        find(root, "韩梅梅").getLocationInWindow(second);
        // For example, a tab at y 300 and names at (40, 420) and (400, 420) give true, while names
        // at one x in two rows give false.
        return first[1] > tab[1] && first[1] == second[1] && first[0] < second[0];
    }
}
