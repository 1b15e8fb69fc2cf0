/*
 * Click handler for the detail screen's no-network hint; it repeats the detail request, which
 * shows its own loading indicator.
 */
package com.zalbevia.teacher.live.history;

import android.view.View;

class RetryDetailListener implements View.OnClickListener {
	final DetailCallback callback;

	RetryDetailListener(DetailCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadDetail();
	}
}
