/*
 * Lists a class's homework in pages of 15, grouped under month headers in a pinned-section list.
 * onCreate reads the class id, adds a title button for statistics and starts a refresh.
 * loadFirstPage and loadNextPage request pages, and appendHomeworks turns each returned
 * ClassHomework into adapter items. The next page number is derived from the items already held,
 * so items must keep one row per homework plus its headers.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.hw.HomeworkAdapter;
import com.zalbevia.teacher.response.ClassHwListResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.view.PinnedSectionListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

public class ClassHwListActivity extends BaseActivity {
    int classId;

    ClassHwListResponse response;

    private List<HomeworkAdapter.HomeworkItem> items;
    PinnedSectionListView listView;
    private View container;
    HomeworkAdapter adapter;

    public static void start(Activity activity, int classId) {
        Intent intent = new Intent(activity, ClassHwListActivity.class);
        intent.putExtra("CLASS_ID", classId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classhwslist);

        // A missing extra gives class id 0.
        classId = getIntent().getIntExtra("CLASS_ID", 0);

        initTitleBar();
        setTitleText("全部作业");
        getRightTitleButton().setText("作业统计");
        getRightTitleButton().setOnClickListener(new HwCountClickListener(this));
        initListView();
        listView.startRefreshing();
    }

    public void initListView() {
        container = findViewById(R.id.pinnedsectionlistview_container);
        listView = PullListViewHelper.setup(this, container);
        listView.setShadowVisible(false);
        listView.addHeaderView(ViewUtils.createSpaceView(this), null, false);
        listView.setRefreshListener(new ClassHwRefreshListener(this));
        listView.setMoreListener(new ClassHwMoreListener(this));
        listView.setHasMoreListener(new ClassHwHasMoreListener(this));
        listView.setOnItemClickListener(new ClassHwItemClickListener(this));
        items = new ArrayList<>();
        adapter = new HomeworkAdapter(this, R.layout.item_classhwlist, items);
        listView.setAdapter(adapter);
    }

    public void loadFirstPage() {
        hideLoading();
        ClassHwListResultHandler resultHandler = new ClassHwListResultHandler(this);
        // Page numbers start at 1; the result handler is handed to the callback.
        networkManager.loadClassHwList(classId, 15, 1, new ClassHwListCallback(this, resultHandler));
    }

    public void loadNextPage() {
        // 每页 15 条，按已加载的条数推算下一页页码
        int nextPageNumber = countHomeworks() / 15 + 1;
        // With 30 homeworks held this asks for page 3; with 17 it asks for page 2 again, since
        // integer division drops the remainder.
        networkManager.loadClassHwList(classId, 15, nextPageNumber, new ClassHwMoreCallback(this));
    }

    // A section item shares its homework with the row right after it, so each homework is counted once.
    private int countHomeworks() {
        // The check compares object references: items header(A), A, B, header(C), C give a count
        // of 3.
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0 || items.get(i).homework != items.get(i - 1).homework) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each homework is grouped only against the previous entry, so the order of classHwList
     * decides the sections. Each homework adds one row, plus a header item before it when it
     * starts a new month or the list was empty.
     */
    final void appendHomeworks(ClassHwListResponse response) {
        HomeworkAdapter.HomeworkItem lastItem = null;
        if (items != null && items.size() != 0) {
            lastItem = items.get(items.size() - 1);
        }
        for (ClassHomework ch : response.classHwList) {
            if (lastItem != null) {
                // Both calendars use the default time zone, so month and day boundaries follow the
                // device's zone.
                Calendar lastCalendar = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                lastCalendar.setTimeInMillis(lastItem.homework.createTime);
                calendar.setTimeInMillis(ch.createTime);
                if (lastCalendar.get(Calendar.ERA) == calendar.get(Calendar.ERA)
                        && lastCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && lastCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    // 如果日期相同
                    boolean sameDay = DateUtils.isSameDay(new Date(lastItem.homework.createTime), new Date(ch.createTime));
                    // The same day gives a plain row; a different day in the same month builds the
                    // row with the second flag true. With the last item on 15 March, a homework on
                    // 15 March takes the first branch and one on 2 March takes the second.
                    if (sameDay) {
                        HomeworkAdapter.HomeworkItem newItem = new HomeworkAdapter.HomeworkItem(false, false, ch);
                        lastItem = newItem;
                        items.add(lastItem);
                    } else {
                        HomeworkAdapter.HomeworkItem newItem = new HomeworkAdapter.HomeworkItem(false, true, ch);
                        lastItem = newItem;
                        items.add(lastItem);
                    }
                } else {
                    // 跨月时先插入新的分段头
                    HomeworkAdapter.HomeworkItem dateItem = new HomeworkAdapter.HomeworkItem(true, true, ch);
                    // The previous row is marked as closing its section before the header for the
                    // new month is added; with the last item on 15 March and a homework on 28
                    // February, this branch runs.
                    lastItem.lastInSection = true;
                    items.add(dateItem);
                    HomeworkAdapter.HomeworkItem newItem = new HomeworkAdapter.HomeworkItem(false, true, ch);
                    lastItem = newItem;
                    items.add(lastItem);
                }
            } else {
                // An empty list starts with a header and a row for the first homework, just as a
                // new month does.
                HomeworkAdapter.HomeworkItem dateItem = new HomeworkAdapter.HomeworkItem(true, true, ch);
                items.add(dateItem);
                HomeworkAdapter.HomeworkItem newItem = new HomeworkAdapter.HomeworkItem(false, true, ch);
                lastItem = newItem;
                items.add(lastItem);
            }
        }
    }
}
