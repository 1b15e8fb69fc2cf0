/*
 * Shows a paged pull-to-refresh list of classes, fifteen per request from the network manager, and
 * reloads it when a class change or class refresh event arrives. Setup waits for
 * onActivityCreated, where initList builds the list, attaches listener objects that hold this
 * fragment, and requests the first page. loadMoreClasses fetches later pages.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.ClassListAdapter;
import com.zalbevia.teacher.event.EventMessages.ClazzChangeEvent;
import com.zalbevia.teacher.event.EventMessages.ClazzRefreshEvent;
import com.zalbevia.teacher.response.ClassListResponse;
import com.zalbevia.view.MoreCheckerPullListView;
import com.zalbevia.view.PullListViewFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassInfoListFragment extends BaseFragment {

    MoreCheckerPullListView listView;
    ClassListAdapter adapter;
    ClassListResponse response;
    private View listContainer;

    /**
     * Both handlers run on the main thread and only start the list's refresh, leaving the reload
     * to the refresh listener attached in initList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClazzChangeEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClazzRefreshEvent event) {
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.frag_classeslist, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    public void initList() {
        listContainer = getView().findViewById(R.id.pulllistview_container);
        listView = PullListViewFactory.create(getActivity(), listContainer);
        // The spacer header takes no data and is not selectable.
        listView.addHeaderView(ViewUtils.createSpaceView(getActivity()), null, false);
        listView.setRefreshListener(new RefreshListener(this));
        listView.setMoreListener(new LoadMoreListener(this));
        listView.setHasMoreListener(new HasMoreListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        // The adapter starts empty and is filled by the load listeners once loadClasses gets a
        // response.
        adapter = new ClassListAdapter(getActivity(), R.layout.item_classlist, new ArrayList<>());
        listView.setAdapter(adapter);
        loadClasses();
    }

    public void loadClasses() {
        showLoading();
        LoadFinishedCallback callback = new LoadFinishedCallback(this);
        networkManager.loadClassList(15, 1, false, new ClassListLoadListener(this, callback));
    }

    public void loadMoreClasses() {
        // The next page comes from rows already held: 30 rows give 30 / 15 + 1 = 3, while a partly
        // filled 20 rows give 2, asking for page 2 again.
        int pageIndex = adapter.getCount() / 15 + 1;
        networkManager.loadClassList(15, pageIndex, false, new ClassListMoreListener(this));
    }

    public void refreshList() {
        // Needs initList to have run; before onActivityCreated listView is still null.
        listView.startRefresh();
    }
}
