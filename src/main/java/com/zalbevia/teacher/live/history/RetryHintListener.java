/*
 * Click handler for the empty-list hint that shows the loading overlay and requests the first page
 * again.
 */
package com.zalbevia.teacher.live.history;

import android.view.View;

class RetryHintListener implements View.OnClickListener {
	final FirstPageCallback callback;

	RetryHintListener(FirstPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.showLoading(null);
		callback.activity.loadFirstPage();
	}
}
