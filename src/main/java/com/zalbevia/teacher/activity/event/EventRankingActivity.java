/*
 * Shows a ranking list of students for one event, whose id comes from the launch Intent. It reuses
 * the WorkAdapter nested in EventCompetitionDetailActivity with its own ranking row layout.
 * initData sets the id, the empty list and the paging values before initView binds the list to the
 * adapter. autoRefresh triggers the refresh listener, and loadRanking records the page and sends
 * the request to EventRankingCallback.
 */
package com.zalbevia.teacher.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.StudentTask;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class EventRankingActivity extends BaseActivity {
    private long eventId;
    /**
     * Set in initData to 15 and 1.
     */
    int pageSize, page;
    List<StudentTask> students;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    EventCompetitionDetailActivity.WorkAdapter studentAdapter;

    public static void start(Context context, long eventId) {
        Intent intent = new Intent(context, EventRankingActivity.class);
        intent.putExtra("INTENT_EVENT_ID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_ranking);
        initData();
        initView();
    }

    private void initData() {
        // Becomes 0 when the extra is absent.
        eventId = getIntent().getLongExtra("INTENT_EVENT_ID", 0);
        students = new ArrayList<>();
        pageSize = 15;
        page = 1;
    }

    private void initView() {
        setTitle("排行榜");
        addBackBtn();
        recyclerView = (RecyclerView) findViewById(R.id.worklist_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.worklist_srl);

        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        studentAdapter = new EventCompetitionDetailActivity.WorkAdapter(mActivity, R.layout.item_event_ranking, students);
        // bindToRecyclerView attaches the adapter to the RecyclerView, so no separate setAdapter
        // call is needed.
        studentAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshLoadMoreListener(new EventRankingRefreshListener(this));
        // Load-more gestures are turned off, so the user can only pull to refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }


    final void loadRanking(int page) {
        this.page = page;
        // Unlike loadEventList, this call takes pageSize before page; the byte 1 and false
        // arguments are fixed here.
        networkManager.loadEventRank(eventId, (byte) 1, pageSize, this.page, false, new EventRankingCallback(this));
    }
}
