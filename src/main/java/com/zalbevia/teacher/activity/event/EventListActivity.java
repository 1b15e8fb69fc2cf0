/*
 * Shows a paged, pull-to-refresh list of events and records the time the screen was opened.
 * onCreate stores the current time in local storage, then creates the empty events list before
 * initView binds it to the adapter. autoRefresh starts the first load; refresh and load-more go to
 * one listener, and loadPage records the requested page before sending the request to
 * EventListCallback, which receives this activity. formatDate is package-visible and applies the
 * same midnight-to-previous-day rule as the event detail screen.
 */
package com.zalbevia.teacher.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Event;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventListActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    List<Event> events;
    BaseQuickAdapter<Event, BaseViewHolder> adapter;
    RelativeLayout emptyLayout;
    /**
     * Number of events asked for per request.
     */
    int pageSize = 15;
    /**
     * Starts at 1 and is overwritten by each loadPage call.
     */
    int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        // Written on every creation of the screen, so the stored value is the time of the latest
        // entry.
        StorageUtils.putLong(mActivity, "com_tiantian_student_perpetual", "EVENT_LIST_ENTER_TIME", System.currentTimeMillis());
        initData();
        initView();
    }

    private void initData() {
        events = new ArrayList<>();
    }

    private void initView() {
        setTitle("我的活动");
        addBackBtn();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.event_list_srl);
        recyclerView = (RecyclerView) findViewById(R.id.event_list_rv);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);


        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter = new EventListAdapter(this, R.layout.item_event, events));
        recyclerView.addItemDecoration(new EventItemDecoration(this));
        // One listener serves both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(new EventListRefreshListener(this));
        emptyLayout.setOnClickListener(new EventListHideListener(this));
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();
    }

    // An end time exactly at midnight is shown as the previous day
    String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int mills = calendar.get(Calendar.MILLISECOND);
        if (hour == 0 && min == 0 && sec == 0 && mills == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        return CommonUtils.formatDotDate(calendar.getTimeInMillis());
    }

    void loadPage(int page) {
        // Stored before the request so this.page always reflects the most recently requested page.
        this.page = page;
        networkManager.loadEventList(this.page, pageSize, new EventListCallback(this));
    }


}
