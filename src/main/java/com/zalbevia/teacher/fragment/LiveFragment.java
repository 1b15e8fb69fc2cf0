/*
 * Shows live rooms in a paged pull-to-refresh list, with a "my live" entry above it. onAttach
 * keeps the host TabActivity, and onActivityCreated builds the views and starts a refresh.
 * loadFirstPage and loadNextPage request pages of 16 rooms, with pageIndex holding the last page
 * asked for. The my-live data loads lazily: loadMyLive runs once, the first time onHiddenChanged
 * reports the fragment as shown.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.adapter.LiveRoomListAdapter;
import com.zalbevia.teacher.response.LiveroomListResponse;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;

public class LiveFragment extends BaseFragment {

    PullListView pullListView;


    boolean initialized;

    private TextView myLiveText;
    private View myLiveContainer;
    TabActivity tabActivity;
    boolean hasLoaded;//页面是否已经加载过了

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TabActivity, or this cast throws.
        tabActivity = (TabActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hasLoaded is set only when the fragment becomes visible. A hide event before that loads
        // nothing, and every change after the first load is ignored.
        if (!hasLoaded) {
            if (!hidden) {//首次加载时
                hasLoaded = true;
                loadMyLive();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_live, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        pullListView.startRefresh();
    }

    View netHintView;//网络提醒

    View dataHintView;//数据提醒

    /**
     * 获取viewGroup
     */
    private void initViews() {
        myLiveText = (TextView) getView().findViewById(R.id.frag_live_mylive);
        myLiveContainer = getView().findViewById(R.id.frag_live_mylive_container);
        myLiveContainer.setOnClickListener(new MyLiveContainerClickListener(this));

        pullListView = (PullListView) getView().findViewById(R.id.pulllistview);
        // Uses the stored host activity rather than the fragment's own activity reference.
        pullListView = PullListViewHelper.setup(tabActivity, pullListView, R.color.white);
        pullListView.setRefreshListener(new LiveRefreshListener(this));
        pullListView.setMoreListener(new LiveMoreListener(this));

        liveAdapter = new LiveRoomListAdapter(tabActivity, R.layout.item_frag_livelist, new ArrayList<>());
        liveAdapter.setOnRoomClickListener(new LiveroomClickListener(this));
        pullListView.setAdapter(liveAdapter);

        netHintView = getView().findViewById(R.id.net_hintview);
        dataHintView = getView().findViewById(R.id.data_hintview);
    }

    LiveRoomListAdapter liveAdapter;

    final void loadFirstPage() {
        hideHintView(netHintView);//隐藏网络提醒
        hideHintView(dataHintView);//隐藏数据提醒
        // Paging restarts at page 1 on every refresh.
        pageIndex = 1;
        networkManager.loadLiveroomMoreList(pageIndex, pageSize, new LiveroomFirstPageCallback(this));
    }

    /**
     * Shared by the first-page and next-page requests, so both compute pages the same way.
     */
    private final int pageSize = 16;

    int pageIndex = 0;

    LiveroomListResponse liveroomResponse;


    final void loadNextPage() {
        // getLiveRoomCount is used, so rooms, not rows, decide the page. For example, 32 rooms give (32
        // / 16) + 1 = 3.
        pageIndex = (liveAdapter.getLiveRoomCount() / pageSize) + 1;
        networkManager.loadLiveroomMoreList(pageIndex, pageSize, new LiveroomNextPageCallback(this));
    }

    /**
     * 加载mylive
     */
    final void loadMyLive() {
        // The my-live entry is filled from a teacher-info request, not from the room list.
        networkManager.loadTeacherInfo(new MyLiveCallback(this));
    }


    /**
     * Built when the fragment is constructed, so it holds this fragment from the start.
     */
    View.OnClickListener myLiveClickListener =new MyLiveClickListener(this);

}
