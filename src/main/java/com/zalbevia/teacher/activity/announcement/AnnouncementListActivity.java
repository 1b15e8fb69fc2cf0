/*
 * Paged list of announcements with pull-to-refresh and load-more. Refresh asks for page 1, and
 * load-more works out the next page from the adapter size; each uses its own callback. Item taps
 * and the publish button are handled by separate listener classes. PauseEvent and PlayEvent both
 * restart the refresh, and DeleteCallback posts PlayEvent after a deletion, so the list reloads
 * when that event reaches this screen.
 */
package com.zalbevia.teacher.activity.announcement;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.announcement.AnnouncementAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.AnnouncementListResponse;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AnnouncementListActivity extends BaseActivity {

    PullListView listView;
    AnnouncementAdapter adapter;
    AnnouncementListResponse lastResponse;
    View.OnClickListener publishClickListener = new HintRetryClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, AnnouncementListActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.PauseEvent event) {
        // listView is null until initListView runs, so an event that arrives earlier is ignored.
        if (listView != null) {
            listView.startRefresh();
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessages.PlayEvent event) {
        if (listView != null) {
            listView.startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        initialize();
    }

    private void initialize() {
        initTitleBar();
        initListView();
    }

    private void initTitleBar() {
        addBackBtn();
        setTitle("公告管理");
        getRightTextView().setText("发布公告");
        getRightTextView().setTextSize(14);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_publishwork);
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws nothing for a drawable that has none.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTextView().setCompoundDrawables(drawable, null, null, null);
        getRightTextView().setOnClickListener(new AddAnnouncementClickListener(this));
    }

    private void initListView() {
        listView = (PullListView) findViewById(R.id.announcement_list_view);
        PullListViewHelper.setup(this, listView);
        adapter = new AnnouncementAdapter(this, R.layout.item_announcement, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setRefreshListener(new RefreshListener(this));
        listView.setMoreListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
        // The first load goes through startRefresh, the same path as a pull-to-refresh.
        listView.startRefresh();
    }

    final void refresh() {
        hideHintView();
        // Always page 1 with 15 rows. Any earlier error hint is hidden first.
        networkManager.loadAnnouncementList(1, 15, new AnnouncementListCallback(this));
    }

    final void loadMore() {
        // The next page is the number of loaded rows divided by the page size, plus one. For
        // example, 30 rows give 30 / 15 + 1 = page 3.
        int pageNo = adapter.getCount() / 15 + 1;
        networkManager.loadAnnouncementList(pageNo, 15, new LoadMoreCallback(this));
    }
}
