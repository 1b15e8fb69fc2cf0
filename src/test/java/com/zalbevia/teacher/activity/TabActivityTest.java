/*
 * Tests the home tabs screen after login, with teacher/info answered and the teacher cache emptied
 * in setup. The first test checks the name and school loaded into the Me tab and the tab titles,
 * with the practice tab selected at first. The second feeds a teacher/hw/home answer, checks the
 * class rows and their pending-review counts, and checks that tapping a row opens that class's
 * homework list with its id. The third leaves teacher/vapp/config unanswered and checks that the
 * stats tab's retry hint sends a second config request.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.ClazzHwListActivity;
import com.zalbevia.teacher.manager.TeacherManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

public class TabActivityTest extends AppTestCase {

    @Before
    public void loggedIn() throws Exception {
        answer("teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"Ms Lin\"},\"organization\":{\"name\":\"North School\"}}");
        login();
        // Nothing cached: what the Me tab shows must come from this screen's teacher/info load.
        TeacherManager.getInstance(app).setTeacherInfo(null);
    }

    /** The home tabs as the start opens them (StartupRedirectTask: TabActivity.start). */
    private TabActivity open() {
        return start(TabActivity.class, new Intent(app, TabActivity.class));
    }

    @Test
    public void loadsTeacherInfoAndShowsTabs() throws Exception {
        TabActivity activity = open();
        TextView name = activity.findViewById(R.id.me_name_tv);
        // The name is filled in only once teacher/info answers, so the test waits for it rather
        // than reading it at once.
        await(() -> "Ms Lin".contentEquals(name.getText()));

        assertNotNull(request("teacher/info"));
        assertEquals("Ms Lin", TeacherManager.getInstance(app).getTeacherInfo().teacher.name);
        assertEquals("Ms Lin", name.getText().toString());
        assertEquals("North School", ((TextView) activity.findViewById(R.id.school_name)).getText().toString());
        assertEquals("练习", ((TextView) activity.findViewById(R.id.tab_btn_exercise).findViewById(R.id.item_tab_title)).getText().toString());
        assertEquals("我", ((TextView) activity.findViewById(R.id.tab_btn_me).findViewById(R.id.item_tab_title)).getText().toString());
        // The practice tab is the one selected when the screen opens.
        assertTrue(activity.findViewById(R.id.tab_btn_exercise).findViewById(R.id.item_tab_title).isSelected());
    }

    @Test
    public void practiceTabListsClassesWithTheirCountsAndOpensOne() throws Exception {
        // Class 11: 2 unviewed practices + 3 finished homework wait for review; class 12 has only
        // judged work and hides its teacher line; class 13 has 1500 waiting.
        answer("teacher/hw/home", "{\"orgList\":[{\"id\":3,\"name\":\"北校\",\"teachers\":[{\"name\":\"林\",\"alias\":\"英语\",\"classes\":["
                + "{\"id\":11,\"info\":\"三年级一班\",\"studentCount\":30,\"practiceUnviewedCount\":2,\"notPracticeFinishedCount\":3,"
                + "\"lastClassHomework\":{\"title\":\"Unit 1 听读\",\"publishTime\":1700000000000}},"
                + "{\"id\":12,\"info\":\"三年级二班\",\"studentCount\":28,\"practiceJudgedCount\":4,\"classTeacherStatus\":1},"
                + "{\"id\":13,\"info\":\"四年级一班\",\"studentCount\":41,\"notPracticeFinishedCount\":1500}]}]}]}");
        TabActivity activity = open();
        View screen = screen(activity);
        // The last class's name appearing means every class row has been bound.
        await(() -> find(screen, "四年级一班") != null);
        shot(screen, "home_practice_tab");

        List<String> shown = texts(screen);
        // Class 11 shows its latest homework title, class 12 has none and shows 无, and class 13's
        // count of 1500 is shortened to 1K+.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北校", "学生自练", "布置练习",
                "三年级一班", "(30人)", "最近发布：Unit 1 听读", "班级老师：林·英语",
                "三年级二班", "(28人)", "最近发布：无", "四年级一班", "(41人)", "1K+")));
        RecyclerView list = activity.findViewById(R.id.tab_exercise).findViewById(R.id.clazz_list_rv);
        // Class 11's 2 unviewed practices plus 3 finished homework make 5. Class 12 has only
        // judged work and shows no label, giving an empty entry. Class 13's 1500 shows as 1K+.
        assertEquals("[待批阅 5, , 待批阅 1K+]", pending(list).toString());
        assertTrue(find(screen, "班级老师：林·英语") != null);
        // pending() skips child 0, so child 2 is the second class row, class 12.
        assertNull("class 12's teacher line is hidden", find(list.getChildAt(2), "班级老师：林·英语"));
        assertFalse(shown.contains("暂无练习"));

        tap(screen, "三年级二班");
        // No wait is needed here: the tap starts the homework list at once, with class id 12 under
        // intent_clazz_id.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ClazzHwListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("intent_clazz_id", 0));
    }

    @Test
    public void statsTabOffersARetryWhenItsConfigFails() throws Exception {
        // vapp/config is not answered (404): the stats tab shows its hint, and a tap asks again.
        TabActivity activity = open();
        View screen = screen(activity);
        await(() -> TeacherManager.getInstance(app).getTeacherInfo() != null);
        tap(screen, "学情");
        await(() -> find(screen, "加载失败，点击重试") != null);
        shot(screen, "home_stats_tab_failed");
        long asked = configRequests();
        // Only one config request exists before the retry, so the tap on the hint must be what
        // sends the second.
        assertEquals(1, asked);

        tap(screen, "加载失败，点击重试");
        await(() -> configRequests() > asked);
        assertEquals(2, configRequests());
    }

    private long configRequests() {
        return server.requests().stream().filter(r -> r.path.equals("teacher/vapp/config")).count();
    }

    /** Each class row's pending-review label and count, as shown ("" when none shows). */
    private static List<String> pending(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Starts at child 1, leaving out child 0, so there is one entry per class. Each row's
        // texts inside its pending container are joined with a space, and a row with no texts
        // gives an empty string.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(String.join(" ", texts(row.findViewById(R.id.judge_count_container_ll))));
        }
        return out;
    }
}
