/*
 * Walks from my question sets through the system bank and one book's lessons to adding those
 * lessons to an editable set, and checks each request's parameters. The book screen stays alive
 * under the add screen, so its cleared choice can still be checked after the add screen finishes.
 * pass moves the main looper's clock forward in 10 ms steps in places where a wait on view content
 * alone would check too early.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.questionBank.dispaly.MyQuestionListActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 27: from my question sets (去题库) to the system bank, a book's lessons, and into one of my sets. */
public class SystemQuestionBankActivityTest extends AppTestCase {

    @Test
    public void systemBookLessonsGoIntoMySet() throws Exception {
        login();
        // Set 2 is the only editable set, and it is the target chosen later.
        answer("teacher/book/question_bank", "{\"totalCount\":2,\"books\":["
                + "{\"id\":1,\"info\":\"人教版题库\",\"qbQuestionCount\":30,\"editable\":false},"
                + "{\"id\":2,\"info\":\"Unit A set\",\"qbQuestionCount\":12,\"editable\":true}]}");
        answer("teacher/book/search", "{\"totalCount\":2,\"books\":["
                + "{\"id\":21,\"info\":\"English 3A\",\"qbQuestionCount\":40},{\"id\":22,\"info\":\"English 3B\",\"qbQuestionCount\":30}]}");
        answer("teacher/book/info/v2", "{\"book\":{\"id\":21,\"info\":\"English 3A\",\"lessons\":["
                + "{\"id\":211,\"info\":\"Lesson 1 Hello\",\"qbQuestionCount\":4},"
                + "{\"id\":212,\"info\":\"Lesson 2 Colours\",\"qbQuestionCount\":6},"
                + "{\"id\":213,\"info\":\"Lesson 3 Numbers\",\"qbQuestionCount\":9}]}}");
        answer("teacher/book/lesson/add", "{}");
        Activity mine = start(MyQuestionListActivity.class, new Intent(app, MyQuestionListActivity.class));
        tap(screen(mine), "去题库");

        Activity bank = next();
        await(() -> find(screen(bank), "English 3B") != null);
        SchoolServer.Request search = request("teacher/book/search");
        assertEquals("1", search.params.get("pageNumber"));
        assertEquals("20", search.params.get("pageSize"));
        // 共40题 is English 3A's qbQuestionCount.
        assertTrue(texts(screen(bank)).contains("共40题"));
        shot(screen(bank), "system_question_bank");
        tap(screen(bank), "English 3A");

        Activity book = next();
        await(() -> find(screen(book), "Lesson 3 Numbers") != null);
        assertEquals("21", request("teacher/book/info/v2").params.get("bookId"));
        tap(screen(book), "Lesson 1 Hello");
        tap(screen(book), "Lesson 3 Numbers");
        // Lessons 1 and 3 hold 4 and 9 questions, so the total is 4 + 9 = 13.
        assertTrue(texts(screen(book)).contains("共13题"));
        shot(screen(book), "system_book_two_lessons");
        tap(screen(book), "加入题集");

        Activity add = next();
        // 500 ms of app time covers the sheet's 50 ms delay before its rows are looked for.
        pass(500);
        await(() -> find(screen(add), "Unit A set") != null);
        // 确定 with no set chosen asks for one and sends nothing.
        tap(screen(add), "确定");
        // One 10 ms step lets the toast be posted before it is read.
        pass(10);
        assertEquals("请选择要添加的题集", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("teacher/book/lesson/add"));
        tap(screen(add), "Unit A set");
        shot(screen(add), "add_lesson_to_book");
        tap(screen(add), "确定");

        SchoolServer.Request added = request("teacher/book/lesson/add");
        assertEquals("2", added.params.get("bookId"));
        // Lesson ids are sent in tap order, 211 then 213, together with bookId 2.
        assertEquals("[211,213]", String.valueOf(added.params.get("lessonIds")));
        await(add::isFinishing);
        assertTrue(add.isFinishing());
        // The system book hears of it and clears its choice.
        assertTrue(texts(screen(book)).contains("共0题"));
    }

    /** Lets ms of the app's clock pass (the sheet slides up after 50 ms). */
    private void pass(int ms) throws Exception {
        // Runs ms / 10 steps, rounded down: pass(500) runs 50 steps, pass(10) runs one, and any
        // value under 10 runs none.
        for (int i = 0; i < ms / 10; i++) {
            // Each step sleeps 2 ms of real time so work on other threads can move, then advances
            // the main looper by 10 ms.
            Thread.sleep(2);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
