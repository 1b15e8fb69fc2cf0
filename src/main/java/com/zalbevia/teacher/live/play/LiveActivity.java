/*
 * Shows a pull-to-refresh, pageable list of live rooms, an entry to the user's own live records,
 * and hint views for network failure and empty data. The list asks networkManager for pages of
 * pageSize rooms. loadFirstPage resets to page 1, while loadNextPage works out the page from the
 * rooms the adapter already holds. Each request passes its result to a callback object built with
 * this activity.
 */
package com.zalbevia.teacher.live.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.LiveRoomListAdapter;
import com.zalbevia.teacher.response.LiveroomListResponse;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;

public class LiveActivity extends BaseActivity {
    private View myLiveContainer;
    private TextView myLiveText;

    PullListView listView;
    LiveRoomListAdapter adapter;
    View netHintView;
    View dataHintView;

    private final int pageSize = 16;
    int currentPage = 0;
    boolean loading;

    LiveroomListResponse listResponse;

    /**
     * One listener serves both hint views, so a tap on either one takes the same action.
     */
    private View.OnClickListener hintClickListener = new ToolbarClickListener(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        initViews();
    }

    private void initViews() {
        //toolbar
        this.setTitle("直播");
        this.addBackBtn();

        myLiveText = (TextView) findViewById(R.id.frag_live_mylive);
        myLiveContainer = findViewById(R.id.frag_live_mylive_container);
        myLiveContainer.setOnClickListener(new RecordEntryClickListener(this));

        listView = (PullListView) findViewById(R.id.pulllistview);
        // setup returns the list view to use, and that result replaces the one found in the
        // layout.
        listView = PullListViewHelper.setup(mActivity, listView, (Integer) R.color.white);
        listView.setRefreshListener(new RefreshListener(this));
        listView.setMoreListener(new LoadMoreListener(this));
        adapter = new LiveRoomListAdapter(mActivity, R.layout.item_frag_livelist, new ArrayList<>());
        adapter.setOnRoomClickListener(new WatchLiveCallback(this));
        listView.setAdapter(adapter);

        netHintView = findViewById(R.id.net_hintview);
        dataHintView = findViewById(R.id.data_hintview);
        ((ImageView) netHintView.findViewById(R.id.hintview_image)).setImageResource(R.drawable.bg_nonenet);
        netHintView.setOnClickListener(hintClickListener);
        ((ImageView) dataHintView.findViewById(R.id.hintview_image)).setImageResource(R.drawable.bg_nonelive);
        dataHintView.setOnClickListener(hintClickListener);

        // Runs last, once the adapter, listeners and hint views are all in place.
        listView.startRefresh();
    }

    final void loadFirstPage() {
        // Hides both hint views before the request, so an earlier failure or empty result does not
        // stay on screen.
        netHintView.setVisibility(View.GONE);
        dataHintView.setVisibility(View.GONE);
        currentPage = 1;
        networkManager.loadLiveroomMoreList(currentPage, pageSize, new LiveroomListCallback(this));
    }

    final void loadNextPage() {
        // The page comes from how many rooms are already loaded: 32 rooms give 32 / 16 + 1 = 3,
        // while a partial 20 give 20 / 16 + 1 = 2, so page 2 is asked for again.
        currentPage = adapter.getLiveRoomCount() / pageSize + 1;
        networkManager.loadLiveroomMoreList(currentPage, pageSize, new LiveroomLoadMoreCallback(this));
    }

    final void loadData() {
        networkManager.loadTeacherInfo(new TeacherInfoCallback(this));
    }
}
