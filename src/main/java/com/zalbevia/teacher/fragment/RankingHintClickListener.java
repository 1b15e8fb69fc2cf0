/*
 * Retries a ranking load when the hint is tapped by restoring the list, hiding the hint, starting
 * the loading spinner and requesting the first page again.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class RankingHintClickListener implements View.OnClickListener {
	final RankingListFragment fragment;

	RankingHintClickListener(RankingListFragment param) {
		fragment = param;
	}

	
	@Override
	public void onClick(View view) {
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.hintView.setVisibility(View.GONE);
		fragment.showLoading();
		fragment.loadFirstPage();
	}
}
