/*
 * Opens the classes tab and checks that the first page of teacher/class/list/v2 is requested and
 * that both classes are listed. It then clicks the first class row and checks the intent that was
 * started. shownNames reads the class names from the list's laid-out children.
 */
package com.zalbevia.teacher.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.activity.clazz.ClassInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

public class TabClazzFragmentTest extends AppTestCase {

    /**
     * Reads clazz_name_tv from each attached child of the list. Children without that view, such
     * as the header, are skipped, and rows that are not laid out are never seen, so the result
     * reflects only what is on screen.
     */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.clazz_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void classesTabListsClassesAndOpensOne() throws Exception {
        login();
        answer("teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"Ms Lin\"}}");
        answer("teacher/class/list/v2", "{\"totalCount\":2,\"clazzList\":["
                + "{\"id\":31,\"info\":\"Class 3-1\",\"studentCount\":40,\"invitationCode\":\"A31\"},"
                + "{\"id\":32,\"info\":\"Class 3-2\",\"studentCount\":38,\"invitationCode\":\"A32\"}]}");
        TabActivity activity = start(TabActivity.class, new Intent(app, TabActivity.class));
        activity.findViewById(R.id.tab_btn_clazz).performClick();
        RecyclerView list = activity.findViewById(R.id.clazz_list_rv);
        // Two or more names means both classes have been bound; the header row adds no name.
        await(() -> shownNames(list).size() >= 2);

        SchoolServer.Request request = request("teacher/class/list/v2");
        // String.valueOf lets the check pass whether pageNumber was stored as a number or as a
        // string.
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        assertEquals("[Class 3-1, Class 3-2]", shownNames(list).toString());

        // Child 0 is the header with the banner and function entries; child 1 is the first class.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ClassInfoActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing CLAZZ_ID fail rather than match 31.
        assertEquals(31, next.getIntExtra("CLAZZ_ID", 0));
    }
}
