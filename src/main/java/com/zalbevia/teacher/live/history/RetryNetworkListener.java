/*
 * Click handler for the record list's no-network hint that shows the loading overlay and requests
 * the first page again.
 */
package com.zalbevia.teacher.live.history;

import android.view.View;

class RetryNetworkListener implements View.OnClickListener {
	final FirstPageCallback callback;

	RetryNetworkListener(FirstPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.showLoading(null);
		callback.activity.loadFirstPage();
	}
}
