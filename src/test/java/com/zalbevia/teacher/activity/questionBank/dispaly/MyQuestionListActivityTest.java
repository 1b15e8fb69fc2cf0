/*
 * Exercises the question-set list: creating, renaming and deleting sets through the 更多 menu and
 * swipe menus, saving a dragged order, and batch deleting. Each test goes through open(), which
 * logs in and stubs teacher/book/question_bank with a three-set list whose first set is fixed. It
 * then waits for the last set to show. Gestures are built from raw MotionEvents sent to the
 * activity's root view, and pass() advances the main looper in 10 ms steps so swipe, long-press
 * and drag animations can complete. Results are read from row labels and from the requests the
 * test server recorded.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 26: my question sets, opened as the Me tab opens them (MyQuestionListActivity.start). */
public class MyQuestionListActivityTest extends AppTestCase {

    /**
     * Three sets with totalCount 3: id 1 is the fixed 人教版题库 with editable false, and ids 2 and 3
     * are editable. The batch-delete test rewrites set 2 into a second fixed set by text
     * replacement.
     */
    private static final String SETS = "{\"totalCount\":3,\"books\":["
            + "{\"id\":1,\"info\":\"人教版题库\",\"qbQuestionCount\":30,\"editable\":false},"
            + "{\"id\":2,\"info\":\"Unit A set\",\"qbQuestionCount\":12,\"editable\":true},"
            + "{\"id\":3,\"info\":\"Unit B set\",\"qbQuestionCount\":5,\"editable\":true}]}";

    private Activity open() throws Exception {
        return open(SETS);
    }

    /**
     * Waits for Unit B set, the last row, so every row is laid out before the test acts.
     */
    private Activity open(String sets) throws Exception {
        login();
        answer("teacher/book/question_bank", sets);
        Activity activity = start(MyQuestionListActivity.class, new Intent(app, MyQuestionListActivity.class));
        await(() -> find(screen(activity), "Unit B set") != null);
        return activity;
    }

    @Test
    public void createRenameAndDeleteSets() throws Exception {
        answer("teacher/book/create", "{\"book\":{\"id\":4,\"info\":\"Unit C set\",\"qbQuestionCount\":0,\"editable\":true}}");
        answer("teacher/book/update", "{}");
        answer("teacher/book/delete", "{}");
        Activity activity = open();

        // 新建题集 with a name already in the list is refused without a request.
        menu(activity, "新建题集");
        confirmText("Unit A set");
        assertEquals("题集名称重复，请重新输入", ShadowToast.getTextOfLatestToast());
        menu(activity, "新建题集");
        confirmText("Unit C set");
        SchoolServer.Request create = request("teacher/book/create");
        // Exactly one create request: the duplicate name before it sent none.
        assertEquals(1, count("teacher/book/create"));
        assertEquals("Unit C set", create.params.get("info"));
        // The type parameter is sent as the string 14.
        assertEquals("14", create.params.get("type"));
        // The new set is put right after the fixed one.
        await(() -> find(screen(activity), "Unit C set") != null);
        assertEquals(List.of("人教版题库", "Unit C set", "Unit A set", "Unit B set"), names(activity));

        // Swiping a set open shows 编辑, which renames it.
        swipeOpen(activity, "Unit A set");
        // menuButton also asserts that the button lies within the screen, which shows the swipe
        // opened the row.
        tap(menuButton(activity, "Unit A set", R.id.btnEdit));
        EditText name = dialog().findViewById(R.id.dct_editText);
        assertEquals("Unit A set", name.getText().toString());
        confirmText("Unit A review");
        SchoolServer.Request update = request("teacher/book/update");
        // The rename targets id 2, the set that was Unit A set.
        assertEquals("2", update.params.get("id"));
        assertEquals("Unit A review", update.params.get("info"));
        await(() -> find(screen(activity), "Unit A review") != null);

        // 删除 asks first, then deletes that one set.
        swipeOpen(activity, "Unit B set");
        tap(menuButton(activity, "Unit B set", R.id.btnDelete));
        // Confirms the delete prompt through its confirm button's id.
        dialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();
        SchoolServer.Request delete = request("teacher/book/delete");
        // Only id 3 is deleted, sent as a one-element list.
        assertEquals("[3]", String.valueOf(delete.params.get("ids")));
        await(() -> find(screen(activity), "Unit B set") == null);
        assertEquals(List.of("人教版题库", "Unit C set", "Unit A review"), names(activity));
        shot(screen(activity), "myquestionlist_after_delete");
    }

    @Test
    public void sortSavesTheNewOrderAndDeletesNothing() throws Exception {
        answer("teacher/book/sort", "{}");
        answer("teacher/book/delete", "{}");
        Activity activity = open();

        menu(activity, "重新排序");
        // Drags Unit B set onto the Unit A set row, swapping the two editable sets below the fixed
        // one.
        drag(activity, "Unit B set", "Unit A set");
        assertEquals(List.of("人教版题库", "Unit B set", "Unit A set"), names(activity));
        shot(screen(activity), "myquestionlist_sort");
        tap(screen(activity), "保存");

        SchoolServer.Request sort = request("teacher/book/sort");
        // bookIds is the whole new order, including the fixed set 1.
        assertEquals("[1,3,2]", String.valueOf(sort.params.get("bookIds")));
        // Saving reloads the list, so question_bank is asked a second time.
        await(() -> count("teacher/book/question_bank") == 2);
        assertNull(server.first("teacher/book/delete"));
        // Saving leaves sort mode: the menu and 去题库 are back.
        assertTrue(activity.findViewById(R.id.operation_set).isShown());
        assertFalse(activity.findViewById(R.id.question_delete_container).isShown());
    }

    /** 批量删除 takes only sets that may be edited: a tap on a second fixed set selects nothing. */
    @Test
    public void batchDeleteTakesOnlyEditableSets() throws Exception {
        answer("teacher/book/delete", "{}");
        // The replacement turns set 2 into 外研版题库 with editable false, leaving only set 3 editable,
        // with 5 questions.
        Activity activity = open(SETS.replace("\"Unit A set\",\"qbQuestionCount\":12,\"editable\":true", "\"外研版题库\",\"qbQuestionCount\":12,\"editable\":false"));

        menu(activity, "批量删除");
        tap(row(activity, "外研版题库").findViewById(R.id.delete_mul));
        // The tick on a fixed set leaves the selected total at 共0题.
        assertTrue(texts(screen(activity)).toString(), texts(screen(activity)).contains("共0题"));
        tap(row(activity, "Unit B set").findViewById(R.id.delete_mul));
        // Ticking Unit B set adds its 5 questions.
        assertTrue(texts(screen(activity)).toString(), texts(screen(activity)).contains("共5题"));
        tap(activity.findViewById(R.id.unit_delete_btn));
        dialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();
        // Only the editable id 3 is sent.
        assertEquals("[3]", String.valueOf(request("teacher/book/delete").params.get("ids")));
    }

    /** Opens the 更多 menu and taps an entry. */
    private void menu(Activity activity, String entry) throws Exception {
        tap(activity.findViewById(R.id.operation_set));
        // The menu entries are read from the latest popup window Robolectric recorded.
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView(), entry);
    }

    /** Types into the naming dialog (dialog_confirm_text) and confirms it through its button's id. */
    private void confirmText(String text) throws Exception {
        EditText field = dialog().findViewById(R.id.dct_editText);
        field.setText(text);
        // Clicks the confirm button directly, then lets 100 ms of looper time pass for the app to
        // handle it.
        dialog().findViewById(R.id.dct_confirm_btn).performClick();
        pass(100);
    }

    /**
     * Collects the name label of each child view currently attached to the RecyclerView, in child
     * index order; rows not laid out are left out.
     */
    private List<String> names(Activity activity) {
        List<String> out = new java.util.ArrayList<>();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.my_question_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.questionlist_item_name)).getText().toString());
        }
        return out;
    }

    /**
     * Climbs from the label through its parents to the view whose parent is the RecyclerView,
     * which is the whole row. The label must sit inside that list.
     */
    private View row(Activity activity, String name) {
        View text = find(screen(activity), name);
        while (!(text.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    private View menuButton(Activity activity, String name, int id) {
        View button = row(activity, name).findViewById(id);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button's right edge must fall within the screen width, or the row's menu counts as
        // not open.
        assertTrue("the row's menu is not open", at[0] + button.getWidth() <= screen(activity).getWidth());
        return button;
    }

    /** A finger swipes the row to the left, as a user opens its 删除/编辑 menu. */
    private void swipeOpen(Activity activity, String name) throws Exception {
        int[] at = new int[2];
        View row = row(activity, name);
        row.getLocationInWindow(at);
        // Starts 20 px inside the row's right edge at mid-height. Ten moves of 25 px and the
        // release then carry the finger 250 px to the left.
        float x = at[0] + row.getWidth() - 20, y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            // Each move waits 10 ms of looper time, so the moves arrive spread out in time.
            pass(10);
            touch(activity, down, MotionEvent.ACTION_MOVE, x - step * 25, y);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x - 250, y);
        // 400 ms lets the opening animation finish.
        pass(400);
    }

    /** A long press on one row, then a drag onto another, as the sort mode's ItemTouchHelper takes it. */
    private void drag(Activity activity, String name, String onto) throws Exception {
        int[] from = new int[2], to = new int[2];
        View row = row(activity, name);
        row.getLocationInWindow(from);
        row(activity, onto).getLocationInWindow(to);
        // Grabs the middle of the dragged row and ends a quarter of a row height below the
        // target's top, using the dragged row's height for both; for example, rows 100 px tall
        // with the target at y=300 end at y=325.
        float x = from[0] + row.getWidth() / 2f, y = from[1] + row.getHeight() / 2f, endY = to[1] + row.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding still for 800 ms passes the long-press delay, which starts the drag.
        pass(800);
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps move y linearly to endY, 50 ms apart.
            touch(activity, down, MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 10);
            pass(50);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x, endY);
        pass(800);
    }

    private void touch(Activity activity, long down, int action, float x, float y) {
        // Each event uses the gesture's first downTime and the current clock as its event time,
        // and is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        screen(activity).dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets ms of the app's clock pass (animations, long press), with the network answering. */
    private void pass(int ms) throws Exception {
        // Integer division: ms below 10 does nothing, and pass(25) advances 20 ms. Each 10 ms step
        // also sleeps 2 ms of real time, so work off the main thread can post its results.
        for (int i = 0; i < ms / 10; i++) {
            Thread.sleep(2);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Counts recorded requests whose path matches exactly, giving 0 when there are none.
     */
    private int count(String path) {
        int n = 0;
        for (SchoolServer.Request request : server.requests()) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }
}
