/*
 * Shows one class's homework as a pull-to-refresh list with pinned sections, grouped by month and
 * then by day. start passes the class id under "CLASS_ID", and onCreate builds the list before
 * starting a refresh. Listener objects built with this activity drive loadFirstPage and
 * loadNextPage, which request pages of 15. appendHomeworks turns a page into HomeworkItem rows in
 * the items list that the adapter shows. homeworkCount counts homeworks rather than rows, so
 * next-page numbers stay right.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.hw.HomeworkAdapter;
import com.zalbevia.teacher.adapter.hw.HomeworkAdapter.HomeworkItem;
import com.zalbevia.teacher.event.TeacherEvents;
import com.zalbevia.teacher.response.ClassHwListResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.view.PinnedSectionListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.greenrobot.eventbus.Subscribe;

public class HwListActivity extends BaseActivity {

    /**
     * Falls back to 0 when the intent carries no "CLASS_ID" extra.
     */
    private int classId;
    private View container;
    PinnedSectionListView listView;
    HomeworkAdapter adapter;
    /**
     * The same list object is handed to the adapter, so rows that appendHomeworks adds show up
     * through that adapter.
     */
    private List<HomeworkItem> items;
    /**
     * Counts homeworks appended since the list was last empty. Header rows are not counted, so
     * loadNextPage can derive a page from it.
     */
    int homeworkCount = 0;//作业数量
    ClassHwListResponse hwListResponse;

    public static void start(Activity activity, int classId) {
        Intent intent = new Intent(activity, HwListActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("CLASS_ID", classId);
        activity.startActivity(intent);
    }
    @Subscribe
    public void onEventMainThread(TeacherEvents.HwRefreshEvent hwRefreshEvent) {
        // Either refresh event restarts the list's refresh, the same way onCreate begins loading.
        listView.startRefreshing();
    }
    @Subscribe
    public void onEventMainThread(TeacherEvents.ClassHwRefreshEvent event) {
        listView.startRefreshing();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classhwslist);
        classId = getIntent().getIntExtra("CLASS_ID", 0);
        addBackBtn();
        setTitle("练习");
        // Must run before startRefreshing, because listView is created inside initListView.
        initListView();
        listView.startRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void initListView() {
        container = findViewById(R.id.pinnedsectionlistview_container);
        // 创建view
        listView = PullListViewHelper.setup(this, container);
        listView.setShadowVisible(false);
        listView.setRefreshListener(new HwListRefreshListener(this));
        listView.setMoreListener(new HwListMoreListener(this));
        listView.setHasMoreListener(new HwListHasMoreListener(this));
        //列表点击事件
        listView.setOnItemClickListener(new HwListItemClickListener(this));
        // Created before the adapter, which is given this exact list.
        items = new ArrayList<>();
        adapter = new HomeworkAdapter(this, R.layout.item_hwlist, items);
        listView.setAdapter(adapter);
    }


    public void loadFirstPage() {
        // Clears any hint left by an earlier failure before the first page is requested again.
        hideHintView();
        HwListLoadListener loadListener = new HwListLoadListener(this);
        // Always asks for page 1 with a page size of 15; the callback also receives a load
        // listener built for this activity.
        networkManager.loadClassHwList(this.classId, 15, 1, new HwListFirstPageCallback(this, loadListener));
    }

    public void loadNextPage() {
        // Page numbers start at 1, and 15 must match the page size in loadFirstPage. For example,
        // 30 homeworks give page 3.
        int nextPageIndex = this.homeworkCount / 15 + 1;
        networkManager.loadClassHwList(this.classId, 15, nextPageIndex, new HwListNextPageCallback(this));
    }

    //加载作业
    final void appendHomeworks(ClassHwListResponse response) {
        // lastItem is the last row already shown, or null when the list is empty. An empty list
        // means a fresh first page, so the homework count restarts at 0.
        HomeworkItem lastItem = (items != null && items.size() != 0) ? items.get(items.size() - 1) : null;
        if (lastItem == null) {
            homeworkCount = 0;
        }
        // Each homework is compared with the previous row's createTime. Same month and same day
        // gives a (false, false) item. Same month on another day gives a (false, true) item. A
        // different month closes the previous row's section and opens a header. Example: after a
        // row from 5 March, another 5 March homework gives (false, false), one from 7 March gives
        // (false, true), and one from 1 April gives a header and then a row.
        for (ClassHomework classHomework : response.classHwList) {
            homeworkCount++;
            if (lastItem != null) {
                Calendar t1 = Calendar.getInstance();
                Calendar t2 = Calendar.getInstance();
                t1.setTimeInMillis(lastItem.homework.createTime);
                t2.setTimeInMillis(classHomework.createTime);
                // Era, year and month are all compared, so the same month in different years
                // starts a new section.
                if (t1.get(Calendar.ERA) == t2.get(Calendar.ERA) && t1.get(Calendar.YEAR) == t2.get(Calendar.YEAR) && t1.get(Calendar.MONTH) == t2.get(Calendar.MONTH)) {
                    //同年同月
                    if (DateUtils.isSameDay(new Date(lastItem.homework.createTime), new Date(classHomework.createTime))) {
                        lastItem = new HomeworkItem(false, false, classHomework);
                        items.add(lastItem);
                    } else {
                        //同年同月不同日
                        lastItem = new HomeworkItem(false, true, classHomework);
                        items.add(lastItem);
                    }
                } else {
                    //标记上个月的最后一项
                    lastItem.lastInSection = true;
                    //不同月 新建月份头
                    HomeworkItem hwRow = new HomeworkItem(true, true, classHomework);
                    items.add(hwRow);
                    // The homework that opens a month appears twice: once in the header item and
                    // once in the row that follows it.
                    lastItem = new HomeworkItem(false, true, classHomework);
                    items.add(lastItem);
                }
            } else {
                // The first homework of an empty list always opens with a header item followed by
                // its row.
                HomeworkItem itemHead = new HomeworkItem(true, true, classHomework);
                items.add(itemHead);
                lastItem = new HomeworkItem(false, true, classHomework);
                items.add(lastItem);
            }
        }
    }

}
