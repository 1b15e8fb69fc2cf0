/*
 * Toggles a class row in AudienceAdapter: a collapsed row requests its students, and an expanded
 * row collapses locally without a request.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;

class ExpandClickListener implements View.OnClickListener {
    final AudienceAdapter adapter;
    final ClazzLiveroomAudience audience;
    ExpandClickListener(AudienceAdapter adapter, ClazzLiveroomAudience audience) {
        this.adapter = adapter;
        this.audience = audience;
    }

    @Override
    public void onClick(View v) {
        // Rows holding only an other-audience count have nothing to expand.
        if (audience.otherAudienceCount != null) {
            return;
        }
        // isExpand is not set here; StudentListCallback sets it only on a successful reply, so a
        // failed request leaves the row collapsed.
        if (!audience.isExpand) {
            adapter.manager.loadLiveroomClassStudents(adapter.liveId, audience.id, new StudentListCallback(this));
        }
        else {
            audience.isExpand = false;
            adapter.notifyDataSetChanged();
        }
    }
}
