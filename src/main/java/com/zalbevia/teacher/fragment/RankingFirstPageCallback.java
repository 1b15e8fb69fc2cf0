/*
 * Handles the reply to a first-page ranking request by writing straight into the
 * RankingListFragment's fields. A non-empty reply replaces the list rows, is stored in the
 * fragment's cache under its scope and order, and becomes the fragment's response, while an empty
 * one shows the no-data hint. A failure shows the no-network hint only while no first page has
 * loaded.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.RankingListResponse;
import com.zalbevia.teacher.response.vo.RankingCacheKey;

class RankingFirstPageCallback implements ResponseListener {

	final RankingListFragment fragment;

	RankingFirstPageCallback(RankingListFragment listFragment) {
		fragment = listFragment;
	}

	
	@Override
	public void onSuccess(BaseResponse rsp) {
		// The network layer must pass a RankingListResponse here, since any other type fails the
		// cast.
		RankingListResponse resp = (RankingListResponse) rsp;
		handleFirstPage(resp);
	}

	public void handleFirstPage(RankingListResponse resp) {
		fragment.hideLoading2();
		// A null or empty list leaves the rows and response untouched and only ends the
		// pull-to-refresh state under the no-data hint.
		if ((resp.rankingLists == null) || (resp.rankingLists.size() == 0)) {
			fragment.hintImage.setImageResource(R.drawable.img_nonedata);
			fragment.hintView.setVisibility(View.VISIBLE);
			fragment.hintView.bringToFront();
			fragment.listView.refreshComplete();
		} else {
			RankingCacheKey key = new RankingCacheKey();
			key.scope = fragment.tag.scope;
			key.order = fragment.tag.order;
			fragment.cache.put(key, resp);
			// Setting response records that a first page has loaded, which onFailure checks.
			fragment.response = resp;

			fragment.listView.setVisibility(View.VISIBLE);
			fragment.adapter.clear();
			fragment.adapter.addAll(resp.rankingLists);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.refreshComplete();
		}
	}

	
	@Override
	public void onFailure(BaseException exception, Throwable throwable) {
		fragment.hideLoading2();
		fragment.networkManager.showErrorToast(exception, throwable);
		fragment.listView.refreshFailed();
		// Once a first page has succeeded, a failed refresh keeps the old rows on screen and only
		// shows the toast.
		if (fragment.response == null) {
			fragment.listView.setVisibility(View.GONE);
			fragment.hintImage.setImageResource(R.drawable.bg_nonenet);
			fragment.hintView.setVisibility(View.VISIBLE);
			fragment.hintView.bringToFront();
		}
	}
	

}
