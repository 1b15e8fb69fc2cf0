/*
 * Shows one ranking list, chosen by a RankingTag's scope and order and by a period byte, in a
 * pull-to-refresh list. The arguments supply the tag, a JSON cache of earlier first pages and the
 * period, and a cached page for the tag is shown at once, while otherwise the first page is
 * fetched. Scope 1 is paged five rows at a time with load-more, and other scopes send no page or
 * size. The callback and listener classes in this package read and write the package-private
 * fields here, so onActivityCreated must have set them before any of those classes run.
 */
package com.zalbevia.teacher.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.ranking.RankingListAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.RankingListResponse;
import com.zalbevia.teacher.response.vo.RankingCacheKey;
import com.zalbevia.teacher.response.vo.RankingTag;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.Map;

public class RankingListFragment extends BaseFragment {

	RankingListResponse response;
	RankingTag tag;
	/**
	 * This is the default period, replaced by the "PERIOD" argument and by each ExitEvent.
	 */
	private Byte period = (byte) 1;
	Map<RankingCacheKey, RankingListResponse> cache;

	PullListView listView;
	RankingListAdapter adapter;

	View hintView;
	ImageView hintImage;
	private View loadingView2;
	private AnimationDrawable loadingAnimation2;

	/**
	 * An ExitEvent carries a new period as a Byte and reloads the first page for it; data of any
	 * other type fails the cast.
	 */
	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(EventMessages.ExitEvent event) {
		showLoading();
		period = (Byte) event.getData();
		loadFirstPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_rankinglist, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so getView already returns the inflated
		// layout that initListView needs.
		tag = StorageUtils.fromJson(getArguments().getString("RANKING_TAG"), RankingTag.class);
		cache = StorageUtils.fromJson(getArguments().getString("CACHE_MAP"), Map.class);
		period = getArguments().getByte("PERIOD");
		initListView(getView());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initListView(View view) {

		listView = (PullListView) view.findViewById(R.id.pulllistview);

		// The fragment keeps the view that setup returns, so the view found by id is replaced with
		// it.
		listView = PullListViewHelper.setup(activity, listView);

		listView.setRefreshListener(new RankingRefreshListener(this));
		listView.setMoreListener(new RankingMoreListener(this));
		// Only scope 1 is paged, so load-more is turned on for it alone.
		if (tag.scope == 1) {
			listView.setMoreEnable(true);
		} else {
			listView.setMoreEnable(false);
		}
		adapter = new RankingListAdapter(activity, R.layout.item_rankinglist, new ArrayList<>(), tag.order);
		listView.setAdapter(adapter);

		hintView = view.findViewById(R.id.hintview);
		hintView.setOnClickListener(new RankingHintClickListener(this));
		hintImage = (ImageView) hintView.findViewById(R.id.hintview_image);

		loadingView2 = view.findViewById(R.id.loadingview);

		RankingCacheKey key = new RankingCacheKey();
		key.scope = tag.scope;
		key.order = tag.order;
		// A cache miss shows the spinner and fetches the first page, while a hit fills the rows
		// from the cached response without a request.
		if (cache.get(key) == null) {
			showLoading();
			loadFirstPage();
		} else {
			adapter.clear();
			adapter.addAll(cache.get(key).rankingLists);
			adapter.notifyDataSetChanged();
		}
	}

	public void loadFirstPage() {
		// For scopes other than 1, page and size stay null, and scope 1 asks for page 1 with 5
		// rows.
		Integer size = null;
		Integer page = null;
		if (tag.scope == 1) {
			page = 1;
			size = 5;
		}
		networkManager.loadRankingList(period.byteValue(), tag.scope, tag.order, page, size, new RankingFirstPageCallback(this));
	}

	public void loadNextPage() {
		Integer size = null;
		Integer page = null;
		if (tag.scope == 1) {
			// The next page follows from the rows already loaded; for example, 10 rows gives
			// 10/5+1 = 3.
			page = adapter.getCount() / 5 + 1;
			size = 5;
		}

		networkManager.loadRankingList(period.byteValue(), tag.scope, tag.order, page, size, new RankingNextPageCallback(this));
	}

	public void showLoading() {
		loadingView2.setVisibility(View.VISIBLE);
		loadingView2.bringToFront();
		// The drawable is read from the spinner image each time and kept, so hideLoading2 can stop
		// it.
		loadingAnimation2 = (AnimationDrawable) ((ImageView) loadingView2.findViewById(R.id.loadingview_image)).getDrawable();
		loadingAnimation2.start();
	}

	public void hideLoading2() {
		// The null check lets hideLoading2 run when showLoading was never called or the spinner
		// was already hidden.
		if (null != loadingAnimation2) {
			loadingAnimation2.stop();
			loadingAnimation2 = null;
		}
		loadingView2.setVisibility(View.GONE);
	}
}
