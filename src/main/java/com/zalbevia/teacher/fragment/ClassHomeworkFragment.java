/*
 * Lists one class's homework page by page, fifteen at a time, in a pull-to-refresh list. The list
 * field is shared with the adapter and with the callbacks in this package: they change it in place
 * and then notify the adapter. A full reload clears the list, load-more appends to it, and a
 * single-homework refresh updates or removes one entry. Event bus messages trigger a reload or
 * that single refresh.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter2.ClassHomeworkAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassHomeworkFragment extends BaseFragment {

    private int classId;
    /**
     * Read from the arguments; 2 switches the list to the filtered variant and changes the
     * empty-hint text.
     */
    byte type;

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    List<ClassHomework> homeworks;
    View emptyView;
    ClassHomeworkAdapter adapter;

    /**
     * Created once and reused by the empty-list and network-failure hints.
     */
    View.OnClickListener emptyClickListener = new EmptyRetryClickListener(this);

    /**
     * Declares no thread mode, so EventBus calls it on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ClickEvent event) {
        loadHomeworks(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessages.IntegerEvent event) {
        // The one-item refresh runs only in type 2 with an id; a null id or any other type falls
        // back to a full reload.
        if (event.value != null && type == 2) {
            refreshHomework(event.value);
        } else {
            loadHomeworks(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clazz_hw_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: arguments create the list, the views hand that list to the adapter,
        // and only then does loading start.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        loadHomeworks(true);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        classId = bundle.getInt("params_class_id");
        type = bundle.getByte("params_type");
        // The adapter is built on this exact instance, so it must exist before initViews.
        homeworks = new ArrayList<>();
    }

    private void initViews() {
        View root = getView();
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.clazz_hwlist_srl);
        recyclerView = (RecyclerView) root.findViewById(R.id.clazz_hwlist_rv);
        emptyView = root.findViewById(R.id.hintview);

        RefreshStyler.setup(refreshLayout, activity);
        refreshLayout.setOnRefreshLoadMoreListener(new HomeworkRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClassHomeworkAdapter(R.layout.item_clazz_hw, homeworks);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ClassHomeworkItemClickListener(this));
    }

    public void loadHomeworks(boolean reload) {
        if (reload) {
            // Pull-to-refresh passes false and relies on the refresh header instead of the
            // overlay.
            showLoadingOverlay("", MODE_TRANSPARENT.intValue());
        }
        Byte myType = null;
        if (type == 2) {
            // Type 2 asks the server for kind 5 only; every other type sends null and gets no kind
            // filter.
            myType = 5;
        }
        // A fresh page: 15 items, with both the last id and the offset at 0.
        networkManager.loadClassHwList(this.classId, 15, myType, 0, 0, new ClassHwListCallback(this, reload));
    }

    /**
     * The list must not be empty here, because the last item is read directly. Load-more is only
     * switched on after a page of exactly 15 arrives, so the list then holds items.
     */
    public void loadMoreHomeworks() {

        ClassHomework lastHomework = homeworks.get(homeworks.size() - 1);
        Byte myType = null;
        if (type == 2) {
            myType = 5;
        }

        // The cursor is the last item's id plus the current count. After one full page, that is
        // that item's id and 15.
        networkManager.loadClassHwList(this.classId, 15, myType, lastHomework.id, homeworks.size(), new LoadMoreHwCallback(this));
    }

    private void refreshHomework(Integer id) {
        // One item's counts are fetched again; ClassHwInfoCallback merges them into the list.
        showDefaultLoading(null);
        networkManager.loadClassHwInfo(id, new ClassHwInfoCallback(this));
    }
}
