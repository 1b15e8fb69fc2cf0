/*
 * Lists past live sessions in a pull-to-refresh list that pages in blocks of PAGE_SIZE. Startup,
 * refresh and retry paths call loadFirstPage, whose FirstPageCallback replaces the rows and stores
 * lastResponse; reaching the end goes through LoadMoreListener, which calls loadNextPage only
 * while rows remain, and NextPageCallback appends them. The adapter, listView and lastResponse are
 * package fields so these helper classes can read and update them.
 */
package com.zalbevia.teacher.live.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.LiveroomLogListResponse;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;

public class RecordListActivity extends BaseActivity {

	private final int PAGE_SIZE = 15;
	int pageIndex = 0;

	PullListView listView;
	LiveroomLogAdapter adapter;
	LiveroomLogListResponse lastResponse;

	public static void start(Context context) {
		context.startActivity(new Intent(context, RecordListActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordlist);

		initViews();

		// Only the initial load shows the full loading overlay; a pull refresh relies on the
		// list's own indicator.
		showLoading(null);
		loadFirstPage();
	}

	private void initViews() {
		addBackBtn();
		setTitle("直播记录");

		listView = (PullListView) findViewById(R.id.pulllistview);
		listView = PullListViewHelper.setup(this, listView);
		listView.setRefreshListener(new RefreshListener(this));
		listView.setMoreListener(new LoadMoreListener(this));

		listView.addFooterView(CommonUtils.createDividerWithColor(this, 12, R.color.gray_a));

		adapter = new LiveroomLogAdapter(this, R.layout.item_recordlist, new ArrayList<>());
		listView.setAdapter(adapter);
	}

	void loadFirstPage() {
		// Reset so that a refresh always requests the first page again. The adapter keeps its old
		// rows until the response replaces them.
		this.pageIndex = 0;
		hideHintView();
		networkManager.loadLiveroomLogList(pageIndex, PAGE_SIZE, new FirstPageCallback(this));
	}

	void loadNextPage() {
		// The page number is derived from the rows already shown, e.g. 30 rows give 30 / 15 + 1 =
		// 3.
		this.pageIndex = adapter.getCount() / PAGE_SIZE + 1;
		networkManager.loadLiveroomLogList(pageIndex, PAGE_SIZE, new NextPageCallback(this));
	}

}
