/*
 * Shows the teacher's classes as a paged pull-to-refresh list. initViews sets up the refresh,
 * load-more and item-click listeners and an initially empty ClassAdapter, then starts a refresh.
 * loadFirstPage and loadNextPage request pages of 15, and the next page is derived from the
 * adapter's row count. Class-change and class-refresh events restart the refresh.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.clazz.ClassAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.ClassListResponse;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ClassListFragment extends BaseFragment {


    PullListView pullListView;
    View hintView;
    ClassAdapter classAdapter;

    ClassListResponse classListResponse;

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        refreshList();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzRefreshEvent event) {
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_classeslist, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    public void initViews() {
        hintView = getView().findViewById(R.id.frag_classeslist_hintview);
        pullListView = (PullListView) getView().findViewById(R.id.pulllistview);
        // The reference returned by setup replaces the one found in the layout.
        pullListView = PullListViewHelper.setup(activity, pullListView);
        pullListView.setRefreshListener(new ClassListRefreshListener(this));

        pullListView.setMoreListener(new ClassListMoreListener(this));
        pullListView.setOnItemClickListener(new ClassItemClickListener(this));

        classAdapter = new ClassAdapter(activity, R.layout.item_classlist, new ArrayList<>());
        pullListView.setAdapter(classAdapter);
        // Starts the first load as soon as the views exist.
        pullListView.startRefresh();
    }


    public void loadFirstPage() {
        hideHintView(hintView);
        networkManager.loadClassList(15, 1, false, new ClassListFirstPageCallback(this));
    }


    public void loadNextPage() {
        // Page numbers start at 1 and assume one adapter row per class and full earlier pages. For
        // example, 15 rows give page 2 and 30 rows give page 3.
        int nextPageIndex = classAdapter.getCount() / 15 + 1;
        networkManager.loadClassList(15, nextPageIndex, false, new ClassListNextPageCallback(this));
    }

    public void refreshList() {
        // Must run after initViews, because pullListView is only assigned there.
        pullListView.startRefresh();
    }

    final void showNoNetwork() {
        // Shows the no-network image with a retry listener.
        showHintView(hintView, R.drawable.bg_nonenet, new ClassListRetryListener(this));
    }

}
