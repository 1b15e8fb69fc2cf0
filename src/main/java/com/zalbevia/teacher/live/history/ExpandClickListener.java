/*
 * Toggles one audience class row. A collapsed row triggers a request for that class's students
 * under a transparent loading overlay, and it expands only when ExpandCallback succeeds; an
 * expanded row collapses at once without any request.
 */
package com.zalbevia.teacher.live.history;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;

class ExpandClickListener implements View.OnClickListener {

	final AudienceAdapter adapter;
	final ClazzLiveroomAudience audience;
	final AudienceAdapter.ClassViewHolder holder;

	ExpandClickListener(AudienceAdapter adapter, ClazzLiveroomAudience audience, AudienceAdapter.ClassViewHolder holder) {
		this.adapter = adapter;
		this.audience = audience;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!audience.isExpand) {
			adapter.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT.intValue());
			adapter.liveroomManager.loadLogAudienceClassStudents(adapter.liveroomId, audience.id,
					new ExpandCallback(this));
		} else {
			// Dropping the list means the next expand always fetches the students again.
			audience.isExpand = false;
			audience.studentList = null;
			adapter.renderStudents(holder, audience);
		}
	}

}
